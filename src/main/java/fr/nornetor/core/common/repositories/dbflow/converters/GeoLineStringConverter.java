/*
 * Saves a GeoLineString as JSON and rebuilds it from JSON, both through
 * GsonBuilders.getInstance(). Changing how that object serialises this type changes how older rows
 * read back.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.engine.GeoLineString;

/**
 * Type converter of {@link GeoLineString}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoLineStringConverter extends TypeConverter<String, GeoLineString>
{
	@Override
	public String getDBValue(GeoLineString model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public GeoLineString getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, GeoLineString.class);
	}
}
