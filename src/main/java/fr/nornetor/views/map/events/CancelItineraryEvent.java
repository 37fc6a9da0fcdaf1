package fr.nornetor.views.map.events;

/**
 * Send when a user cancel an itinerary
 */
public class CancelItineraryEvent {
}
