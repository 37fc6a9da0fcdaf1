/*
 * Stores a DoubleList column as JSON and reads it back. Both directions use the object returned by
 * GsonBuilders.getInstance(), so the stored format follows that object's settings.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.webservices.adapters.GsonBuilders;

/**
 * Type converter of {@link DoubleList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DoubleListConverter extends TypeConverter<String, DoubleList>
{
	@Override
	public String getDBValue(DoubleList model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public DoubleList getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, DoubleList.class);
	}
}
