package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Send by a component to show only one itineraries
 */
public class ShowItinerariesSelectionEvent {
    /**
     * numItineraries is stored as numItinerary, alongside the chosen itinerary; neither is
     * checked.
     */
    public ShowItinerariesSelectionEvent(int numItineraries, Itinerary itinerary) {
        this.numItinerary = numItineraries;
        this.itinerary = itinerary;
    }
    public int numItinerary;
    public Itinerary itinerary;
}
