package fr.nornetor.core.navigation.events;

/**
 * This event is triggered when the current section will be finished,
 * and the user wants to continue navigation using the next section.
 */
public class ContinueNavigationUsingNextSectionEvent {
	/**
	 * Carries no data; it answers a ContinueNavigationUsingNextSectionQuestionEvent.
	 */
	public ContinueNavigationUsingNextSectionEvent() {
	}
}
