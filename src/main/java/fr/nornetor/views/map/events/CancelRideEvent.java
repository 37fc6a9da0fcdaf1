package fr.nornetor.views.map.events;

/**
 * Send when a user cancel a ride
 */
public class CancelRideEvent {
}
