package fr.nornetor.core.utils;

/**
 * This class is the zoom manager for the folllow location feature on the map view.
 */
public class NavigationZooms {

    /**
     * Get the default zoom level from the distance to arrival.
     * @param distance   the distance to arrival in meters
     * @return           the zoom level
     */
    public static int fromDistance(double distance) {
        int zoom;
        // Closer means more zoom. Example: 49 m gives 19, 100 m gives 17, and 250 m or more, or
        // NaN, gives 16.
        if (distance < 50) {
            zoom = 19;
        }
        else if (distance < 100) {
            zoom = 18;
        }
        else if (distance < 250) {
            zoom = 17;
        }
        else {
            zoom = 16;
        }
        return zoom;
    }
}
