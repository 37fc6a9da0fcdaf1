package fr.nornetor.core.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Durations (in seconds) as texts
 */
public class Durations {

    public static String format(long seconds) {
        return format(seconds, true);
    }

    /**
     * @return "1 h 05" from an hour on, else "12 min", or "45 s" under a minute when seconds are shown
     */
    public static String format(long seconds, boolean showSeconds) {
        // With seconds hidden, under a minute gives "0 min".
        if (seconds < 60 && showSeconds) {
            return seconds + " s";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " min";
        }
        // 3900 s is 65 minutes, giving "1 h 05".
        return String.format(Locale.getDefault(), "%d h %02d", minutes / 60, minutes % 60);
    }

    /**
     * @return the duration in hours and minutes ("2 h 30"), rounded to the quarter of an hour when asked
     */
    public static String formatHours(long seconds, boolean roundToQuarter) {
        long minutes = seconds / 60;
        if (roundToQuarter) {
            // Nearest quarter: 37 minutes gives 30, 38 minutes gives 45.
            minutes = Math.round(minutes / 15.0) * 15;
        }
        return String.format(Locale.getDefault(), "%d h %02d", minutes / 60, minutes % 60);
    }

    public static String formatForVoice(Context context, long seconds) {
        // Rounded to the nearest minute: 89 s gives "1 minute".
        long minutes = Math.round(seconds / 60.0);
        if (minutes < 60) {
            return minutes + (minutes > 1 ? " minutes" : " minute");
        }
        // 150 minutes gives "2 hours 30 minutes".
        return (minutes / 60) + (minutes / 60 > 1 ? " hours " : " hour ") + (minutes % 60) + " minutes";
    }
}
