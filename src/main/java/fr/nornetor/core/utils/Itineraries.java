package fr.nornetor.core.utils;

/**
 * This class is dedicated to itineraries, itineraries waypoints, ...
 */
public class Itineraries {

    /**
     * Get time in seconds to travel by bike.
     * @param distance_in_meters    distance in meters
     * @param speed_in_kmh          speed in Km/h
     * @return                      time in seconds
     */
    public static long getTimeToTravel(double distance_in_meters, double speed_in_kmh) {
        // Rounded up to whole seconds. Example: 1000 m at 15 km/h is 4.17 m/s, which gives 240 s.
        return (long) Math.ceil(distance_in_meters / (speed_in_kmh * 1000 / 3600));
    }
}
