/*
 * Saves a GeoMultiLineString as a single JSON text column and rebuilds it from that text, both
 * through GsonBuilders.getInstance(). The two directions must stay symmetric for stored rows to
 * load.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.engine.GeoMultiLineString;

/**
 * Type converter of {@link GeoMultiLineString}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoMultiLineStringConverter extends TypeConverter<String, GeoMultiLineString>
{
	@Override
	public String getDBValue(GeoMultiLineString model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public GeoMultiLineString getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, GeoMultiLineString.class);
	}	
}
