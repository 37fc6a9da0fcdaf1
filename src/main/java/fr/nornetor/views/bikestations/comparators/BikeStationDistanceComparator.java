/*
 * Orders bike stations by their distance from one fixed location, nearest first, for sorting lists
 * of stations.
 */
package fr.nornetor.views.bikestations.comparators;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;

import java.util.Comparator;

public class BikeStationDistanceComparator implements Comparator<BikeStation>{

    private GeoPoint currentLocation;

    public BikeStationDistanceComparator(GeoPoint currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public int compare(BikeStation bs1, BikeStation bs2){
        int result = 0;

        // When the location or either station is null the pair is ranked equal (0), so those
        // stations get no distance order.
        if (currentLocation != null && bs1 != null && bs2 != null) {
            double distance1 = bs1.getPoint().distanceTo(currentLocation);
            double distance2 = bs2.getPoint().distanceTo(currentLocation);

            // Example: distances 300 and 120 give 1, so bs2 sorts before bs1.
            if (distance1 > distance2) {
                result = 1;
            } else if (distance1 == distance2) {
                result = 0;
            } else {
                result = -1;
            }
        }

        return result;
    }
}
