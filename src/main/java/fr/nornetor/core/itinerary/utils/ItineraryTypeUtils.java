/*
 * Maps an itinerary type name to its localized label from Android string resources. Only the seven
 * listed names are accepted, matched case-sensitively. Any other name, including the "SHARED"
 * default from ItineraryUtils.getDefaultType, throws IllegalArgumentException, and a null name
 * throws NullPointerException from the switch.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;

public class ItineraryTypeUtils {

    public static String toReadableString(Context context, String type) {
        String readableString;

        switch (type) {
            case "RECOMMENDED":
                readableString = context.getString(R.string.gv_itinerary_type_recommended);
                break;

            case "BIS":
                readableString = context.getString(R.string.gv_itinerary_type_bis);
                break;

            case "FASTER":
                readableString = context.getString(R.string.gv_itinerary_type_faster);
                break;

            case "SAFER":
                readableString = context.getString(R.string.gv_itinerary_type_safer);
                break;

            case "DIRECT":
                readableString = context.getString(R.string.gv_itinerary_type_direct);
                break;

            case "RIDE":
                readableString = context.getString(R.string.gv_itinerary_type_ride);
                break;

            case "VISIT":
                readableString = context.getString(R.string.gv_itinerary_type_visit);
                break;

            default:
                throw new IllegalArgumentException("Some ItineraryType is not readable (missing : " + type + ")");
        }

        return readableString;
    }
}
