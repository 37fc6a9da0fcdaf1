package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * This event is triggered when the current itinerary will be finished.
 * Listeners of this event must wait for a ContinueNavigationUsingNextItineraryEvent or StopNavigationEvent
 */
public class ContinueNavigationUsingNextItineraryQuestionEvent {

    /**
     * Public and unchecked: either itinerary is null if the poster passes null.
     */
    public Itinerary currentItinerary;
    public Itinerary nextItinerary;

    public ContinueNavigationUsingNextItineraryQuestionEvent(Itinerary currentItinerary, Itinerary nextItinerary) {
        this.currentItinerary = currentItinerary;
        this.nextItinerary = nextItinerary;
    }
}
