package fr.nornetor.core.navigation.events;

/**
 * This event is triggered when the current itinerary will be finished,
 * and the user wants to continue navigation using the next itinerary.
 */
public class ContinueNavigationUsingNextItineraryEvent {
	/**
	 * Carries no data; it only answers the matching question event.
	 */
	public ContinueNavigationUsingNextItineraryEvent() {
	}
}
