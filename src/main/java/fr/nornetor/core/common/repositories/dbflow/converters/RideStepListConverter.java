/*
 * Stores a RideStepList as JSON text and rebuilds it from that text, using
 * GsonBuilders.getInstance() both ways, so a whole list of steps fits in a single column.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.rides.RideStepList;

/**
 * Type converter of {@link RideStepList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class RideStepListConverter extends TypeConverter<String, RideStepList>
{
	@Override
	public String getDBValue(RideStepList model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public RideStepList getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, RideStepList.class);
	}
}
