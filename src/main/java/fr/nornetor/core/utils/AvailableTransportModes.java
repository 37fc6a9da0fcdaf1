/*
 * Lists the transport modes declared in a string-array resource and checks a mode against that
 * list; the resource is read again on each call, with nothing cached.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.geovelotours.R;

import java.util.Arrays;
import java.util.List;

/**
 * The transport modes that this app computes itineraries for (resource array)
 */
public class AvailableTransportModes {

    public static List<String> getAllowedTransportModes(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.available_transport_modes));
    }

    public static boolean isAvailable(Context context, String transportMode) {
        // Exact, case-sensitive match against the array entries.
        return getAllowedTransportModes(context).contains(transportMode);
    }
}
