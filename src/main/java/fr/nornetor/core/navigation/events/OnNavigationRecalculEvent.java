package fr.nornetor.core.navigation.events;

/**
 * This event is triggered when the itinerary is being recalculated.
 */
public class OnNavigationRecalculEvent {
	/**
	 * Carries no data; only OnNavigationRecalculSuccessEvent holds an itinerary.
	 */
	public OnNavigationRecalculEvent() {
	}
}
