/*
 * Carries one saved itinerary returned by a successful request, kept in a public field exactly as
 * passed to the constructor.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.SavedItinerary;

public class GetSavedItinerarySuccessEvent{
    public GetSavedItinerarySuccessEvent(SavedItinerary savedItinerary) {
        this.savedItinerary = savedItinerary;
    }

    public SavedItinerary savedItinerary;


}
