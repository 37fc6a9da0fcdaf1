package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.RideSet;

/**
 * Send when a rideSet is selected
 */
public class OnRideSetSelectedEvent {
    /**
     * Keeps the rideSet reference as given; no null check is made.
     */
    public OnRideSetSelectedEvent(RideSet rideSet) {
        this.rideSet = rideSet;
    }
    public RideSet rideSet;
}
