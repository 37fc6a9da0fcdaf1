package fr.nornetor.core.common.webservices.payloads;

import fr.nornetor.core.utils.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Api converter for Date
 */
public class DatePayload {

    private static SimpleDateFormat apiFormat_WS2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

    public static Date toDate(String date) {

        Date d = null;
        boolean dateEmpty = Strings.isNullOrEmpty(date);

        try {
            if (!dateEmpty) {

                if(date.endsWith("z") || date.endsWith("Z")) {
                    apiFormat_WS2.setTimeZone(TimeZone.getTimeZone("UTC"));
                } else {
                    apiFormat_WS2.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
                }

                d = apiFormat_WS2.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    public static String fromDate(Date date) {
        return (date != null) ? apiFormat_WS2.format(date) : null;
    }

}
