package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.Ride;

/**
 * Send when a ride is selected
 */
public class OnRideSelectedEvent {
    /**
     * Keeps the ride reference as given; no null check is made.
     */
    public OnRideSelectedEvent(Ride ride) {
        this.ride = ride;
    }
    public Ride ride;
}
