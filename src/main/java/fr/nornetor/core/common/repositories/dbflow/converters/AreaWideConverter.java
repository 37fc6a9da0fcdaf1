/*
 * Writes an AreaWide column as its toString text and keeps null as null, so changing toString
 * changes what new rows hold.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.AreaWide;

/**
 * Type converter for {@link AreaWide}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AreaWideConverter extends TypeConverter<String, AreaWide>
{
	@Override
	public String getDBValue(AreaWide model)
	{
		return model == null ? null : model.toString();
	}
}
