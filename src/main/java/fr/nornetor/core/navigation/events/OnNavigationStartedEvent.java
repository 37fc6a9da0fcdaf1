package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

/**
 * This event is triggered when the itinerary navigation is started.
 */
public class OnNavigationStartedEvent {
	
    public Itinerary itinerary;
    /**
     * Stored as given; nothing here checks that this section belongs to the itinerary.
     */
    public ItinerarySection section;

    public OnNavigationStartedEvent(Itinerary itinerary, ItinerarySection section) {
        this.itinerary = itinerary;
        this.section = section;
    }
}
