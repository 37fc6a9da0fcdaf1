/*
 * Writes a RideDifficulty column as its toString text and leaves null as null, so the stored form
 * tracks whatever toString returns.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.rides.RideDifficulty;

/**
 * Type converter of {@link RideDifficulty}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class RideDifficultyConverter extends TypeConverter<String, RideDifficulty>
{
	@Override
	public String getDBValue(RideDifficulty model)
	{
		return model == null ? null : model.toString();
	}
}
