/*
 * Treats bike types as the strings REGULAR and SHARED, giving each an index, an icon and a
 * localized label.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;

import java.util.Arrays;
import java.util.List;

public class ItineraryBikeTypeUtils {

    // List all values as strings
    static List<String> values;
    public static List<String> values() {
        if (values == null) {
            // Fixed-size list built on first use; its order drives ordinal() and
            // toReadableStringArray.
            values = Arrays.asList(
                    "REGULAR",
                    "SHARED");
        }

        return values;
    }

    public static int ordinal(String bikeType) {
        // Returns -1 for an unknown type.
        return values().indexOf(bikeType);
    }

    public static int toImageResource(String bikeType) {
        // Any value other than SHARED, unknown ones included, gets the regular icon; bikeType must
        // not be null.
        return bikeType.equals("SHARED") ? R.drawable.gv_ic_biketype_shared : R.drawable.gv_ic_biketype_regular;
    }

    public static String toReadableString(Context context, String bikeType) {
        String readableString;

        switch (bikeType) {
            case "REGULAR":
                readableString = context.getString(R.string.gv_itinerary_bike_type_regular);
                break;

            case "SHARED":
                readableString = context.getString(R.string.gv_itinerary_bike_type_shared);
                break;

            default:
                // Unknown types throw IllegalArgumentException here, while toImageResource falls
                // back instead.
                throw new IllegalArgumentException("Some ItineraryBikeType is not readable (missing " + bikeType + ")");
        }

        return readableString;
    }

    public static String[] toReadableStringArray(Context context) {
        String[] readableStrings = new String[values().size()];
        // Index i holds the label of values().get(i).
        for (int i = 0; i < readableStrings.length; i++) {
            readableStrings[i] = toReadableString(context, values().get(i));
        }
        return readableStrings;
    }
}
