package fr.nornetor.core.navigation.events;

/**
 * This event is used to resume the navigation after pause.
 */
public class ResumeNavigationEvent {

    /**
     * Request with no data, the counterpart of PauseNavigationEvent.
     */
    public ResumeNavigationEvent() {
    }
}
