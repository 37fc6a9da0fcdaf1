package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is dedicated to describe how Nornetor utils works with itinerary waypoints and more specifically
 * around the start and arrival addresses/pois.
 */
public class ItineraryWaypoints {

    /**
     * Format GeoAddress instance to Waypoint one.
     * @param geoAddress     GeoAddress instance
     * @return               Waypoint instance
     */
    public static Waypoint fromGeoAddress(Context context, GeoAddress geoAddress) {
        return new Waypoint(geoAddress.getTitle(context), geoAddress.latitude, geoAddress.longitude);
    }

    /**
     * Format Waypoint instance to GeoAddress one.
     * @param waypoint      Waypoint instance
     * @return              GeoAddress instance
     */
    public static GeoAddress toGeoAddress(Context context, Waypoint waypoint) {
        // Special addresses are recognised by matching the title against their localized text, so
        // only titles made in the current locale match. A null context skips both checks.
        GeoAddress address = new GeoAddress(waypoint.title, waypoint.latitude, waypoint.longitude);
        if (!Strings.isNullOrEmpty(waypoint.title) && context != null && waypoint.title.equals(
                GeoAddress.currentLocation().getTitle(context))) {
            address.setAsCurrentLocation();
        }
        if (!Strings.isNullOrEmpty(waypoint.title) && context != null && waypoint.title.equals(
                context.getString(R.string.unknown_address))) {
            address.setAsUnknownAddress();
        }

        return address;
    }

    /**
     * Convert a Waypoints array list to corresponding GeoAddresses list.
     * @param waypoints     Waypoints list
     * @return              GeoAddresses list
     */
    public static List<GeoAddress> toGeoAddresses(Context context, List<Waypoint> waypoints) {
        List<GeoAddress> geoAddresses = new ArrayList<>();
        // The output keeps the input order. A null list throws NullPointerException.
        for (Waypoint waypoint : waypoints) {
            geoAddresses.add(toGeoAddress(context, waypoint));
        }
        return geoAddresses;
    }
}
