/*
 * Stores Joda DateTime values as their toString text and parses them back with the DateTime string
 * constructor.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.utils.Strings;

import org.joda.time.DateTime;

/**
 * Type converter of {@link DateTime}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class DateTimeConverter extends TypeConverter<String, DateTime>
{
	@Override
	public String getDBValue(DateTime model)
	{
		return model == null ? null : model.toString();
	}
	
	@Override
	public DateTime getModelValue(String data)
	{		
		if ( Strings.isNullOrEmpty(data) )
		{
			return null;
		}
		else
		{
			try
			{
				return new DateTime(data);
			}
			catch ( Exception e )
			{
				// Text that fails to parse yields the current time instead of null or an
				// exception, so callers never see a parse failure.
				return new DateTime();
			}
		}
	}
}
