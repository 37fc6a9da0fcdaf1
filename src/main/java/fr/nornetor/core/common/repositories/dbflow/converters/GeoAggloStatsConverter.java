/*
 * Round-trips GeoAggloStats through JSON using GsonBuilders.getInstance() in both directions. The
 * read side depends on the same settings the write side used.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.geoagglos.GeoAggloStats;

/**
 * Type converter of {@link GeoAggloStats}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoAggloStatsConverter extends TypeConverter<String, GeoAggloStats>
{
	@Override
	public String getDBValue(GeoAggloStats model)
	{
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public GeoAggloStats getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, GeoAggloStats.class);
	}
}
