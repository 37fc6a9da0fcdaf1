/*
 * Sorts GeoSegmentable items by how close their segment lies to one fixed GeoPoint, nearest first.
 * Null items go after non-null ones. With a null reference point every pair compares equal, so a
 * stable sort keeps the input order.
 */
package fr.nornetor.core.engine.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegmentable;

import java.util.Comparator;

/**
 * This class compares the distances between 2 GeoSegmentable and a given GeoPoint.
 * It is used for sorting collection.
 */
public class GeoSegmentableDistanceToGeoPointComparator implements Comparator<GeoSegmentable> {
    /**
     * Reference point every comparison measures against; it is fixed for the comparator's
     * lifetime.
     */
    private GeoPoint geoPoint;

    /************************************************************************
     * Functions
     ***********************************************************************/

    public GeoSegmentableDistanceToGeoPointComparator(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public int compare(GeoSegmentable segment1, GeoSegmentable segment2) {
        int result = 0;
        if (geoPoint != null) {
            // segment1 is checked before segment2, so whenever segment1 is null the result is 1
            // regardless of segment2.
            if (segment1 == null) {
                result = 1;
            } else if (segment2 == null) {
                result = -1;
            } else {
                // Each call recomputes both distances through getSegment().distanceTo, so a sort
                // pays for two distance computations per comparison.
                double distanceTo1 = segment1.getSegment().distanceTo(geoPoint);
                double distanceTo2 = segment2.getSegment().distanceTo(geoPoint);
                // Distances 3.0 and 5.0 give -1, so segment1 sorts first; 5.0 and 3.0 give 1;
                // equal distances give 0.
                if (distanceTo1 > distanceTo2) {
                    result = 1;
                } else if (distanceTo1 != distanceTo2) {
                    result = -1;
                }
            }
        }
        return result;
    }
}
