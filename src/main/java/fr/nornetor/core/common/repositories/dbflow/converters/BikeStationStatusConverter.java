/*
 * Stores a BikeStation.Status column as the value's toString text. A null status is stored as
 * null, not as a string.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.bikestations.BikeStation;

/**
 * Type converter of {@link BikeStation.Status}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class BikeStationStatusConverter extends TypeConverter<String, BikeStation.Status>
{
	@Override
	public String getDBValue(BikeStation.Status model)
	{
		return model == null ? null : model.toString();
	}
}
