/*
 * Stores a GeoPoint as "latitude;longitude" text and parses it back; null or empty text reads as
 * null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

/**
 * Type converter of {@link GeoPoint}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoPointConverter extends TypeConverter<String, GeoPoint>
{
	@Override
	public String getDBValue(GeoPoint model)
	{
		// For example, latitude 48.85 and longitude 2.35 give "48.85;2.35".
		return model == null ? null : model.getLatitude() + ";" + model.getLongitude();
	}
	
	@Override
	public GeoPoint getModelValue(String data)
	{		
		if ( Strings.isNullOrEmpty(data) )
		{
			return null;
		}
		else
		{
			String[] params = data.split(";");			
			// Index 0 is latitude and index 1 is longitude, matching the write order.
			return new GeoPoint(Double.parseDouble(params[0]), Double.parseDouble(params[1]));
		}
	}		
}
