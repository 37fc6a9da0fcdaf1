package fr.nornetor.core.navigation.events;

/**
 * This event is used to pause the navigation.
 */
public class PauseNavigationEvent {

    /**
     * Request with no data; OnNavigationPausedEvent is the matching notification.
     */
    public PauseNavigationEvent() {
    }
}
