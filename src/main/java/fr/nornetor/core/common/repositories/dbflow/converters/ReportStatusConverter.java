/*
 * Writes a ReportStatus column as the value's toString text; a null status stays null rather than
 * becoming a string.
 */
package fr.nornetor.core.common.repositories.dbflow.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import fr.nornetor.core.reports.ReportStatus;

/**
 * Type converter of {@link ReportStatus}
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class ReportStatusConverter extends TypeConverter<String, ReportStatus>
{	
	@Override
	public String getDBValue(ReportStatus model)
	{
		return model == null ? null : model.toString();
	}
}
