package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.List;

/**
 * This event is triggered when the next itinerary in list is started.
 */
public class OnNavigationContinuedUsingNextItineraryEvent {

    public List<Itinerary> itineraries;
    public Itinerary currentItinerary;

    /**
     * @param itineraries list of itineraries to follow.
     */
    public OnNavigationContinuedUsingNextItineraryEvent(List<Itinerary> itineraries, Itinerary currentItinerary) {
        // The list reference is kept, not copied, so later changes to it show through this event.
        this.itineraries = itineraries;
        this.currentItinerary = currentItinerary;
    }
}
