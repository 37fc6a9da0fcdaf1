/*
 * Stores a PhotoList column as one JSON string and reads it back, both through
 * GsonBuilders.getInstance(), so both directions share the same serialisation settings.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.webservices.adapters.GsonBuilders;

/**
 * Type converter of {@link PhotoList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class PhotoListConverter extends TypeConverter<String, PhotoList>
{
	@Override
	public String getDBValue(PhotoList model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public PhotoList getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, PhotoList.class);
	}
}
