/*
 * Formats Joda DateTime values as day, time or elapsed-time text; a null date gives the empty
 * string rather than an exception.
 */
package fr.nornetor.core.utils;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

/**
 * Joda dates as texts
 */
public class DateTimes {

    public static String simpleFormat(DateTime dateTime) {
        return simpleFormat(dateTime, "dd/MM/yyyy");
    }

    public static String simpleFormat(DateTime dateTime, String pattern) {
        // A new formatter is built from the pattern on each call.
        return dateTime == null ? "" : DateTimeFormat.forPattern(pattern).print(dateTime);
    }

    public static boolean isSameDay(DateTime first, DateTime second) {
        // Compares calendar days, each in its own value's time zone; null on either side counts as
        // not the same day.
        return first != null && second != null && first.toLocalDate().equals(second.toLocalDate());
    }

    public static String toHoursAndMinutes(DateTime dateTime) {
        return simpleFormat(dateTime, "HH:mm");
    }

    /**
     * @return how long ago the date was: "5 min", "2 h", or the day
     */
    public static String toTimeSinceNow(DateTime dateTime) {
        if (dateTime == null) return "";
        // Minutes from the date up to now; a future date gives a negative count, which is shown as
        // "0 min" below.
        int minutes = Minutes.minutesBetween(dateTime, DateTime.now()).getMinutes();
        if (minutes < 60) return Math.max(0, minutes) + " min";
        // Whole hours, truncated: 150 minutes gives "2 h". From 1440 minutes on, the date itself
        // is shown.
        if (minutes < 24 * 60) return (minutes / 60) + " h";
        return simpleFormat(dateTime);
    }
}
