/*
 * Stores a MediaList as JSON with a fresh default Gson on each call, not
 * GsonBuilders.getInstance(). A null list is written as the text null, and null text reads back as
 * null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.MediaList;

/**
 * Type converter of {@link MediaList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class MediaListConverter extends TypeConverter<String, MediaList>
{	
	@Override
	public String getDBValue(MediaList model) 
	{
		return new Gson().toJson(model);
	}
	
	@Override
	public MediaList getModelValue(String data) 
	{
		return new Gson().fromJson(data, MediaList.class);
	}
}
