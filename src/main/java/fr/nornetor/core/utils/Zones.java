/*
 * Builds geographic bounds and a center point from numeric string resources. getBounds reads the
 * app's default zone resources, while getCityBounds reads whichever four resource ids the caller
 * passes. Every value goes through Double.parseDouble, so a resource that is not a number throws
 * NumberFormatException.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.geovelotours.R;

public class Zones {

    // Static Methods ---------------------------------------------------------------------------------------------------------------------------------

    public static Bounds getBounds(Context context) {
        String northStr = context.getResources().getString(R.string.zone_north);
        String southStr = context.getResources().getString(R.string.zone_south);
        String eastStr = context.getResources().getString(R.string.zone_east);
        String westStr = context.getResources().getString(R.string.zone_west);
        double northlat = Double.parseDouble(northStr);
        double southlat = Double.parseDouble(southStr);
        double eastlng = Double.parseDouble(eastStr);
        double westlng = Double.parseDouble(westStr);
        // The Bounds constructor takes west, east, north, south, which is not the order in which
        // the values were read. Keep that order when changing this method.
        return new Bounds(westlng, eastlng, northlat, southlat);
    }

    /**
     * The parameters come in north, south, east, west order, and Zone.getBounds relies on that
     * order.
     */
    public static Bounds getCityBounds(Context context, int zone_north, int zone_south, int zone_east, int zone_west) {
        String northStr = context.getResources().getString(zone_north);
        String southStr = context.getResources().getString(zone_south);
        String eastStr = context.getResources().getString(zone_east);
        String westStr = context.getResources().getString(zone_west);
        double northlat = Double.parseDouble(northStr);
        double southlat = Double.parseDouble(southStr);
        double eastlng = Double.parseDouble(eastStr);
        double westlng = Double.parseDouble(westStr);
        return new Bounds(westlng, eastlng, northlat, southlat);
    }

    /**
     * Parses the center latitude and longitude from resources and wraps them in a GeoAddress with
     * an empty label.
     */
    public static GeoAddress getCenter(Context context) {
        String centerLatitudeStr = context.getResources().getString(R.string.zone_center_latitude);
        String centerLongitudeStr = context.getResources().getString(R.string.zone_center_longitude);
        double latitude = Double.parseDouble(centerLatitudeStr);
        double longitude = Double.parseDouble(centerLongitudeStr);
        return new GeoAddress("", latitude, longitude);
    }

}
