/*
 * Lists the geographic zones that the app knows about. For a zone, it gives a localized name,
 * bounds built from string resources through Zones.getCityBounds, and a package suffix. Each
 * lookup is a switch over the constants, and FRANCE has no case in any of them. FRANCE therefore
 * falls into the default branch and throws a RuntimeException in toReadableString, getBounds,
 * toPackage and contains. A new constant needs a case in all three switches.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.geovelotours.R;

public enum Zone {

    CAEN,
    FRANCE,
    LYON,
    NANTES,
    PARIS,
    RENNES,
    TOULOUSE,
    TOURAINE;

    /**
     * Looks up the city name from string resources. TOURAINE uses the city_name_tours resource and
     * not a resource named after itself.
     */
    public String toReadableString(Context context) {
        String readableZone = null;
        switch (this) {
            case CAEN:
                readableZone = context.getString(R.string.city_name_caen);
                break;
            case LYON:
                readableZone = context.getString(R.string.city_name_lyon);
                break;
            case NANTES:
                readableZone = context.getString(R.string.city_name_nantes);
                break;
            case PARIS:
                readableZone = context.getString(R.string.city_name_paris);
                break;
            case RENNES:
                readableZone = context.getString(R.string.city_name_rennes);
                break;
            case TOULOUSE:
                readableZone = context.getString(R.string.city_name_toulouse);
                break;
            case TOURAINE:
                readableZone = context.getString(R.string.city_name_tours);
                break;
            default:
                throw new RuntimeException("should not toReadableString on this zone : " + this);
        }
        return readableZone;
    }

    /**
     * Delegates to getBounds, so it reads and parses the four bound resources on every call, and
     * it throws for FRANCE.
     */
    public boolean contains(Context context, Bounds bounds) {
        return getBounds(context).contains(bounds);
    }

    /**
     * Each city passes its own north, south, east and west string resource ids, in that order.
     * TOURAINE reads the _tours resources. Any resource that is not a number makes the parse in
     * Zones.getCityBounds throw NumberFormatException.
     */
    public Bounds getBounds(Context context) {
        Bounds bounds = null;
        switch (this) {
            case CAEN:
                bounds = Zones.getCityBounds(context, R.string.zone_north_caen, R.string.zone_south_caen, R.string.zone_east_caen, R.string.zone_west_caen);
                break;
            case LYON:
                bounds = Zones.getCityBounds(context, R.string.zone_north_lyon, R.string.zone_south_lyon, R.string.zone_east_lyon, R.string.zone_west_lyon);
                break;
            case NANTES:
                bounds = Zones.getCityBounds(context, R.string.zone_north_nantes, R.string.zone_south_nantes, R.string.zone_east_nantes, R.string.zone_west_nantes);
                break;
            case PARIS:
                bounds = Zones.getCityBounds(context, R.string.zone_north_paris, R.string.zone_south_paris, R.string.zone_east_paris, R.string.zone_west_paris);
                break;
            case RENNES:
                bounds = Zones.getCityBounds(context, R.string.zone_north_rennes, R.string.zone_south_rennes, R.string.zone_east_rennes, R.string.zone_west_rennes);
                break;
            case TOULOUSE:
                bounds = Zones.getCityBounds(context, R.string.zone_north_toulouse, R.string.zone_south_toulouse, R.string.zone_east_toulouse, R.string.zone_west_toulouse);
                break;
            case TOURAINE:
                bounds = Zones.getCityBounds(context, R.string.zone_north_tours, R.string.zone_south_tours, R.string.zone_east_tours, R.string.zone_west_tours);
                break;
            default:
                throw new RuntimeException("should not getBounds on this zone : " + this);
        }
        return bounds;
    }

    /**
     * Starts from the fixed base string and appends the suffix for the zone directly. TOURAINE
     * appends "tours".
     */
    public String toPackage() {
        String packageSuffixName = "fr.nornetor";
        switch (this) {
            case CAEN:
                packageSuffixName += "caen";
                break;
            case LYON:
                packageSuffixName += "lyon";
                break;
            case NANTES:
                packageSuffixName += "nantes";
                break;
            case PARIS:
                packageSuffixName += "paris";
                break;
            case RENNES:
                packageSuffixName += "rennes";
                break;
            case TOULOUSE:
                packageSuffixName += "toulouse";
                break;
            case TOURAINE:
                packageSuffixName += "tours";
                break;
            default:
                throw new RuntimeException("should not toPackage on this zone : " + this);
        }
        return packageSuffixName;
    }

}
