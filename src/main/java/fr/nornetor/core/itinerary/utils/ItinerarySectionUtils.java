/*
 * Returns the smallest distance from the point to any single vertex of the section geometry;
 * points between vertices are not considered. A null or empty geometry returns Double.MAX_VALUE.
 * Units are whatever GeoPoint.distanceTo returns.
 */
package fr.nornetor.core.itinerary.utils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.ItinerarySection;

public class ItinerarySectionUtils {

    public static double distanceTo(ItinerarySection itinerarySection, GeoPoint geoPoint) {
        double minDistance = Double.MAX_VALUE;

        if (itinerarySection.geometry != null) {
            for (GeoPoint sectionGeoPoint : itinerarySection.geometry) {
                double distance = sectionGeoPoint.distanceTo(geoPoint);

                if (distance < minDistance) {
                    minDistance = distance;
                }
            }
        }

        return minDistance;
    }
}
