/*
 * Stores a list of DateTime values as one semicolon-joined string, each part written and read by
 * DateTimeConverter, with a JSON fallback when reading.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.webservices.adapters.GsonBuilders;

import org.joda.time.DateTime;

/**
 * Type converter of {@link DateTimeList}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DateTimeListConverter extends TypeConverter<String, DateTimeList>
{
	@Override
	public String getDBValue(DateTimeList models)
	{
		DateTimeConverter converter = new DateTimeConverter();
		StringBuilder builder = new StringBuilder();
		
		for ( DateTime model : models )
		{
			// Each value gets a leading separator and the first one is removed afterwards. Two
			// values give "a;b", and an empty list gives an empty string.
			builder.append(";");
			builder.append(converter.getDBValue(model));
		}
		
		if ( builder.length() > 0 )
		{
			builder.deleteCharAt(0);
		}
		
		return builder.toString();
	}
	
	@Override
	public DateTimeList getModelValue(String data)
	{		
		DateTimeList models;
		
		try
		{
			DateTimeConverter converter = new DateTimeConverter();
			// An empty string yields an empty list, because splitting it would give one empty
			// element.
			String[] dataArray = data.isEmpty() ? new String[0] : data.split(";");
			models = new DateTimeList();
					
			for ( String model : dataArray )
			{
				models.add(converter.getModelValue(model));
			}
		}
		catch ( Exception e ) // old system when restoring json string of old model
		{
			// Any exception above, for example from a null data string, makes it parse data as
			// JSON into a DateTimeList instead.
			models = GsonBuilders.getInstance().fromJson(data, DateTimeList.class);
		}
		
		return models;
	}
}
