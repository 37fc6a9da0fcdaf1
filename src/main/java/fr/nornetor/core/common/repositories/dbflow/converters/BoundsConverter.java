/*
 * Stores Bounds as four semicolon-separated numbers and parses them back; null or empty text reads
 * as null.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Strings;

/**
 * Type converter of {@link Bounds}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class BoundsConverter extends TypeConverter<String, Bounds>
{
	@Override
	public String getDBValue(Bounds model)
	{
		// The order is west;east;north;south, so west 1.5, east 2.5, north 48.9 and south 48.8
		// give "1.5;2.5;48.9;48.8".
		return model == null ? null : model.getWest() + ";" + model.getEast() + ";" + model.getNorth() + ";" + model.getSouth();
	}
	
	@Override
	public Bounds getModelValue(String data)
	{		
		if ( Strings.isNullOrEmpty(data) )
		{
			return null;
		}
		else
		{
			String[] params = data.split(";");			
			// The parts go to the constructor by position, in the same order they were written.
			return new Bounds(Double.parseDouble(params[0]), Double.parseDouble(params[1]), Double.parseDouble(params[2]), Double.parseDouble(params[3]));
		}
	}
}
