/*
 * An event that wraps a list of itineraries. The field refers to the caller's own list, so any
 * later changes to that list show through the event.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.List;

/**
 * Send to show itineraries
 */
public class ShowItinerariesEvent {
    public ShowItinerariesEvent(List<Itinerary> itineraries) {
        this.itineraries = itineraries;
    }
    public List<Itinerary> itineraries;
}
