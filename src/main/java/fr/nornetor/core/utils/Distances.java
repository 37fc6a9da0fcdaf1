package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Distances (in meters) as texts, and points along a distance
 */
public class Distances {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    /**
     * @return "850 m" under a kilometer, else "1.2 km" ("12 km" from ten kilometers on)
     */
    public static String format(double meters) {
        if (meters < 1000) {
            // Checked before rounding: 999.6 m gives "1000 m".
            return Math.round(meters) + " m";
        } else if (meters < 10000) {
            // Decimal separator follows the device locale: "1,2 km" in French.
            return String.format(Locale.getDefault(), "%.1f km", meters / 1000);
        }
        // 10500 m gives "11 km".
        return Math.round(meters / 1000) + " km";
    }

    public static String formatForVoice(Context context, double meters) {
        if (meters < 1000) {
            // Rounded to tens: 234 m gives "230 meters".
            long rounded = Math.round(meters / 10) * 10;
            return rounded + (rounded > 1 ? " meters" : " meter");
        }
        return String.format(Locale.getDefault(), "%.1f kilometers", meters / 1000);
    }

    /**
     * @return the point at the given distance (meters) and bearing (degrees) from the start
     */
    public static GeoPoint calculatedestinationPoint(GeoPoint start, int meters, float bearing) {
        // Angular distance on a sphere of mean Earth radius; the next lines are the great-circle
        // destination formula.
        double d = meters / EARTH_RADIUS_METERS;
        double b = Math.toRadians(bearing);
        double lat1 = Math.toRadians(start.getLatitude());
        double lon1 = Math.toRadians(start.getLongitude());
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(b));
        double lon2 = lon1 + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        return new GeoPoint(Math.toDegrees(lat2), Math.toDegrees(lon2));
    }

    /**
     * @return the points from start to end (both included), one every stepMeters
     */
    public static List<GeoPoint> getAllIntermediatesPointsBetweenStartAndEnd(GeoPoint start, GeoPoint end, int stepMeters) {
        List<GeoPoint> points = new ArrayList<>();
        double distance = start.distanceTo(end);
        // ceil keeps spacing at most stepMeters: 250 m by 100 m gives 3 steps, 4 points. At least
        // one step, so equal points still give start and end.
        int steps = Math.max(1, (int) Math.ceil(distance / stepMeters));
        for (int i = 0; i <= steps; i++) {
            double f = (double) i / steps;
            // Interpolated linearly in degrees, not along the great circle.
            points.add(new GeoPoint(start.getLatitude() + (end.getLatitude() - start.getLatitude()) * f,
                    start.getLongitude() + (end.getLongitude() - start.getLongitude()) * f));
        }
        return points;
    }
}
