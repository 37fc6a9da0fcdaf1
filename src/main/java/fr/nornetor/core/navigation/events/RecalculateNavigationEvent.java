package fr.nornetor.core.navigation.events;

/**
 * This event is used to recalculate itineraries and keep navigation using this new itinerary.
 */
public class RecalculateNavigationEvent {

    /**
     * Request with no data; it carries no reason or target itinerary.
     */
    public RecalculateNavigationEvent() {
    }
}
