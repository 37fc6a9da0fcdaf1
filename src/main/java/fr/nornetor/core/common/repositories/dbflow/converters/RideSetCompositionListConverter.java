/*
 * Writes a RideSetCompositionList column as JSON text through GsonBuilders.getInstance(), so the
 * stored form follows that object's serialisation of the list and its elements.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.rides.RideSetCompositionList;

/**
 * Type converter of {@link RideSetCompositionList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class RideSetCompositionListConverter extends TypeConverter<String, RideSetCompositionList>
{
	@Override
	public String getDBValue(RideSetCompositionList model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
}
