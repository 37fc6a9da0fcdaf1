/*
 * Carries the result of a successful request for saved itineraries; the constructor stores the
 * given list reference in a public field without copying it.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

public class GetSavedItinerariesSuccessEvent{
    public GetSavedItinerariesSuccessEvent(List<SavedItinerary> savedItineraries) {
        this.savedItineraries = savedItineraries;
    }

    public List<SavedItinerary> savedItineraries;

}
