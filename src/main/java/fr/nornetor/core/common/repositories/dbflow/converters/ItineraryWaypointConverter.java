/*
 * Converts a Waypoint to JSON text for storage and back again, using GsonBuilders.getInstance()
 * both ways. DbFlowDatabaseHolder registers it under Waypoint despite the itinerary-prefixed name.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.engine.Waypoint;

/**
 * Type converter of {@link Waypoint}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ItineraryWaypointConverter extends TypeConverter<String, Waypoint>
{
	@Override
	public String getDBValue(Waypoint model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public Waypoint getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, Waypoint.class);		
	}
}
