/*
 * Formats java.util.Date values as hour text for display and for speech, and shifts dates by a
 * number of seconds.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * java.util dates as texts
 */
public class DateUtils {

    public static String toHoursAndMinutes(Date date) {
        // A fresh SimpleDateFormat on each call means no instance is shared, which matters because
        // that class is not thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    public static Date plusSeconds(Date date, int seconds) {
        // The 1000L literal makes the product a long, so large second counts do not overflow int.
        return new Date(date.getTime() + seconds * 1000L);
    }

    public static String formatForVoice(Context context, Date date) {
        // Hours have no leading zero and a literal h, so 9:05 becomes "9 h 05".
        return new SimpleDateFormat("H 'h' mm", Locale.getDefault()).format(date);
    }
}
