/*
 * Writes a PublicationStatus column as its toString text and keeps null as null, so changing
 * toString changes what new rows hold.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.PublicationStatus;

/**
 * Type converter of {@link PublicationStatus}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class PublicationStatusConverter extends TypeConverter<String, PublicationStatus>
{	
	@Override
	public String getDBValue(PublicationStatus model)
	{
		return model == null ? null : model.toString();
	}	
}
