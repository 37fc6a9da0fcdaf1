/*
 * Writes an ItineraryPriority column as the value's toString text and keeps null as null, so
 * changing toString changes what new rows hold.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.itinerary.ItineraryPriority;

/**
 * Type converter of {@link ItineraryPriority}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ItineraryPriorityConverter extends TypeConverter<String, ItineraryPriority>
{
	@Override
	public String getDBValue(ItineraryPriority model)
	{
		return model == null ? null : model.toString();
	}
}
