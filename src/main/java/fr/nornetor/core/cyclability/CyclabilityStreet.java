/*
 * Describes one street near a location, as returned by the cyclability client or built from a
 * rating, and turns its geometry text into a list of points.
 */
package fr.nornetor.core.cyclability;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Logs;

import java.util.Vector;

/**
 * Represents a cyclable street.
 * Used as short street description.
 */
public class CyclabilityStreet  {

    public String id;
    public String name;
    public String type;
    public double distance;
    public GeoPoint location;
    public String linestring;           // The string representing segment geometry

    public CyclabilityStreet() {
    }

    /**
     * Returns a set of points based on {@link #linestring}
     */
    public Vector<GeoPoint> getPoints() {
        Vector<GeoPoint> points = new Vector<GeoPoint>();
        // A null linestring yields an empty vector rather than an error.
        if (linestring != null) {
            String l = linestring.trim();
            // Keeps only the text between the last '(' and the last ')', then reads
            // comma-separated pairs in longitude-then-latitude order. So "(2.35 48.85, 2.36
            // 48.86)" gives the points (48.85, 2.35) and (48.86, 2.36). A missing ')' or a
            // non-numeric pair throws instead of being skipped.
            l = l.substring(l.lastIndexOf('(') + 1, l.lastIndexOf(')'));
            String [] strCoords = l.split(",");
            for (String strCoord: strCoords) {
                String [] coords = strCoord.trim().split(" ");
                double latitude  = Double.parseDouble(coords[1]);
                double longitude = Double.parseDouble(coords[0]);

                Logs.debug(this, "lat:" +latitude+", lon:"+longitude);
                points.add(new GeoPoint(latitude,longitude));
            }
        }
        return points;
    }

    @Override
    public String toString() {
        return "CyclabilityStreet{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", osmType='" + type + '\'' +
                ", distance=" + distance +
                ", location=" + location +
                ", linestring='" + linestring + '\'' +
                '}';
    }
}
