/*
 * A list of polylines that can be flattened for a bounding box or a representative middle point.
 */
package fr.nornetor.core.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * GeoMultiLineString is a list of GeoLineString
 */
public class GeoMultiLineString extends ArrayList<GeoLineString> {

    /**
     * Points of every line are collected in order and handed to Bounds together.
     */
    public Bounds getBounds() {
        List<GeoPoint> points = new ArrayList<>();
        for (GeoLineString lineString : this) {
            for (GeoPoint geoPoint : lineString) {
                points.add(geoPoint);
            }
        }

        Bounds bounds = new Bounds(points);

        return bounds;
    }

    /**
     * Returns the point at index size/2 - 1 of all points in line order; with 10 points that is
     * index 4. The single-line branch reads the same index without copying.
     */
    public GeoPoint getMiddleGeoPoint() {
        GeoPoint result;

        if (this.size() == 1) {
            GeoLineString lineString = this.get(0);
            result = lineString.get((lineString.size() / 2) - 1);
        } else {
            List<GeoPoint> geoPoints = new ArrayList<>();
            for (GeoLineString lineString : this) {
                geoPoints.addAll(lineString);
            }

            result = geoPoints.get((geoPoints.size() / 2) - 1);
        }

        return result;
    }

}
