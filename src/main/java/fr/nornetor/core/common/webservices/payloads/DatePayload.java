/*
 * Converts between Date and the API's "yyyy-MM-dd'T'HH:mm:ss.SSS" text. Parsing builds a new
 * formatter on every call, so it needs no lock. Formatting shares one static SimpleDateFormat,
 * which holds mutable state, so fromDate is synchronized. Its output has no zone marker and uses
 * the device's default zone.
 */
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
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

                // A trailing z or Z means UTC, and anything else is read as Paris time. The
                // pattern has no zone field, so that last letter is simply left unparsed.
                if(date.endsWith("z") || date.endsWith("Z")) {
                    parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                } else {
                    parseFormat.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
                }

                d = parseFormat.parse(date);
            }
        } catch (ParseException e) {
            // A string that cannot be parsed gets its stack trace printed and yields null, the
            // same as null or empty input.
            e.printStackTrace();
        }

        return d;
    }

    public static synchronized String fromDate(Date date) {
        return (date != null) ? apiFormat_WS2.format(date) : null;
    }

}
