package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.RideStep;

/**
 * Send when a ride step is selected
 */
public class OnRideStepSelectedEvent {
    /**
     * Keeps the rideStep reference as given; no null check is made.
     */
    public OnRideStepSelectedEvent(RideStep rideStep) {
        this.rideStep = rideStep;
    }
    public RideStep rideStep;
}
