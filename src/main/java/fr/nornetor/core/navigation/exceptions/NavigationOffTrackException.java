package fr.nornetor.core.navigation.exceptions;

/**
 * This exception is thrown when user is off the itinerary track.
 */
public class NavigationOffTrackException extends Exception {

    /**
     * Checked exception with no message, so getMessage returns null.
     */
    public NavigationOffTrackException() {
    }
}
