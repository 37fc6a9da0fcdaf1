package fr.nornetor.core.activitytracker.managers;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Controls the live tracking service; start calls are expected to do nothing when it is already
 * running.
 */
public interface LiveTrackerManager {

    /**
     * Start the LiveTracker service
     * if it is not already started.
     */
    void start();

    /**
     * Start the LiveTracker service from a navigation
     * if it is not already started.
     * @param itinerary The itinerary being navigated
     */
    void startFromNavigation(Itinerary itinerary);
    /**
     * Info method
     * @return True if the LiveTracker service is
     * started, false otherwise.
     */
    boolean isRunning();

    /**
     * Stop the LiveTracker service.
     */
    void stop();
}
