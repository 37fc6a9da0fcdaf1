/*
 * Writes a SavedItineraryType column as its toString text and keeps null as null. The class name
 * differs from the type it converts.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.itinerary.SavedItineraryType;

/**
 * Type converter of {@link SavedItineraryType}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ItineraryTypeConverter extends TypeConverter<String, SavedItineraryType>
{
	@Override
	public String getDBValue(SavedItineraryType model)
	{
		return model == null ? null : model.toString();
	}
}
