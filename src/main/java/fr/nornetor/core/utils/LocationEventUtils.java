/*
 * Averages speed over a list of location events by summing the distances between consecutive
 * entries and dividing by the time between the first and last entries.
 */
package fr.nornetor.core.utils;

import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.List;

@SuppressWarnings({"deprecation", "MagicNumber"})
public class LocationEventUtils {

    /**
     * Calculate the speed from an array of geolocation histories instances.
     * @param geoLocationHistories      Array of geolocation histories
     * @return                          The speed in km/h.
     */
    public static double calculateSpeed(List<LocationEvent> geoLocationHistories) {
        double speed;
        // Fewer than two events give no segment to measure, so the speed is 0.
        if (geoLocationHistories.size() < 2) {
            speed = 0.;
        }
        else {
            // Calculate distance
            double distance = 0.;
            for (int num_history = 1; num_history < geoLocationHistories.size(); num_history++) {
                LocationEvent geo_location_history_0 = geoLocationHistories.get(num_history - 1);
                LocationEvent geo_location_history_1 = geoLocationHistories.get(num_history);
                distance += geo_location_history_0.location.distanceTo(geo_location_history_1.location);
            }
            // The summed distance is divided by 1000 to pair with a duration in hours.
            distance /= 1000;

            // Calculate duration
            LocationEvent geoLocationHistoryFirst = geoLocationHistories.get(geoLocationHistories.size() - 1);
            LocationEvent geoLocationHistoryLast = geoLocationHistories.get(0);
            // Duration is element 0's time minus the final element's, in hours, so it is positive
            // only when the list runs newest first; e.g. a summed 1500 over 360,000 ms gives 1.5 /
            // 0.1 = 15.
            double duration = ((double) geoLocationHistoryLast.created.getMillis() -
                    geoLocationHistoryFirst.created.getMillis()) / 1000 / 3600;

            // Calculate averageSpeed
            if (distance == 0. || duration == 0.) {
                speed = 0.;
            } else {
                speed = distance / duration;
                if (Double.isNaN(speed)) {
                    speed = 0.;
                }
            }
        }

        return speed;
    }

}
