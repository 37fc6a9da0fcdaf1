/*
 * Orders POIs by their distance to a fixed reference point, nearest first, for sorting or picking
 * among Poi lists. A POI that is null or has no point counts as smaller than any located one, and
 * two such POIs compare equal.
 */
package fr.nornetor.core.pois.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;

import java.util.Comparator;

public class PoiDistanceToPointComparator implements Comparator<Poi> {

    private GeoPoint geoPoint;

    public PoiDistanceToPointComparator(GeoPoint geoPoint) {
        super();
        this.geoPoint = geoPoint;
    }

    @Override
    public int compare(Poi poi1, Poi poi2) {
        // Stays 1 when only poi2 lacks a point, so located POIs sort after unlocated ones.
        int result = 1;

        GeoPoint poi1Point = null;
        GeoPoint poi2Point = null;

        if (poi1 != null && poi1.getPoint() != null) {
            poi1Point = poi1.getPoint();
        }

        if (poi2 != null && poi2.getPoint() != null) {
            poi2Point = poi2.getPoint();
        }

        if (poi1Point == null || poi2Point == null) {
            if (poi1Point == null && poi2Point == null) {
                result = 0;
            } else {
                if (poi1Point == null) {
                    result = -1;
                }
            }
        } else {
            result = (poi1Point.distanceTo(geoPoint) > poi2Point.distanceTo(geoPoint)) ? 1 :
                    poi1Point.distanceTo(geoPoint) == poi2Point.distanceTo(geoPoint) ? 0 : -1;
        }

        return result;
    }

}
