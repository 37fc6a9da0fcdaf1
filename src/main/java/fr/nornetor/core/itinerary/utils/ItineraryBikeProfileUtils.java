/*
 * Treats bike profiles as the strings BEGINNER, MEDIAN and EXPERT, giving each an index, an
 * average speed and a localized label. The readable array follows values() order, so its indexes
 * equal ordinal().
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;

import java.util.Arrays;
import java.util.List;

public class ItineraryBikeProfileUtils {

    // List all values as strings
    static List<String> values;
    public static List<String> values() {
        // Built on first use as a fixed-size list; its order defines ordinal() and the readable
        // array.
        if (values == null) {
            values = Arrays.asList(
                    "BEGINNER",
                    "MEDIAN",
                    "EXPERT");
        }

        return values;
    }

    public static int ordinal(String profile) {
        // Returns -1 for an unknown profile.
        return values().indexOf(profile);
    }

    // Average speed in km/h
    public static int getAverageSpeed(String profile) {
        int averageSpeed;

        // A null profile throws NullPointerException, as with any switch on a String. MEDIAN and
        // any unknown profile fall to 15 km/h.
        switch (profile) {
            case "BEGINNER":
                averageSpeed = 12;
                break;

            case "EXPERT":
                averageSpeed = 18;
                break;

            default:
                averageSpeed = 15;
                break;
        }

        return averageSpeed;
    }

    public static String toReadableString(Context context, String profile) {
        String readableString;

        switch (profile) {
            case "BEGINNER":
                readableString = context.getString(R.string.gv_itinerary_bike_profile_beginner);
                break;

            case "MEDIAN":
                readableString = context.getString(R.string.gv_itinerary_bike_profile_median);
                break;

            case "EXPERT":
                readableString = context.getString(R.string.gv_itinerary_bike_profile_expert);
                break;

            default:
                // Unlike getAverageSpeed, an unknown profile here is an error rather than a
                // default.
                throw new IllegalArgumentException("Some ItineraryBikeProfile is not readable (missing " + profile + ")");
        }

        return readableString;
    }

    public static String[] toReadableStringArray(Context context) {
        String[] readableStrings = new String[values().size()];
        for (int i = 0; i < readableStrings.length; i++) {
            readableStrings[i] = toReadableString(context, values().get(i));
        }
        return readableStrings;
    }
}
