/*
 * Writes a GeoAddress column as JSON text through GsonBuilders.getInstance(), so the stored form
 * follows that object's serialisation of the address.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.engine.GeoAddress;

/**
 * Type converter of {@link GeoAddress}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class GeoAddressConverter extends TypeConverter<String, GeoAddress>
{
	@Override
	public String getDBValue(GeoAddress model)
	{		
		return GsonBuilders.getInstance().toJson(model);
	}
}
