/*
 * Stores an IdList column as JSON text and reads it back, both through GsonBuilders.getInstance().
 * The whole list is kept in one column rather than in a separate table.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.adapters.GsonBuilders;

/**
 * Type converter of {@link IdList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class IdListConverter extends TypeConverter<String, IdList>
{
	@Override
	public String getDBValue(IdList model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
	
	@Override
	public IdList getModelValue(String data)
	{		
		return GsonBuilders.getInstance().fromJson(data, IdList.class);
	}
}
