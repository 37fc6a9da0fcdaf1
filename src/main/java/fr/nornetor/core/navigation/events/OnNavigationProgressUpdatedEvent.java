package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Holds the progress by reference; listeners share the instance the poster passed.
 */
public class OnNavigationProgressUpdatedEvent {

    public NavigationProgress state;

    /**
     * This is a NavigationProgress update.
     *
     * @param state navigation progress state.
     */
    public OnNavigationProgressUpdatedEvent(NavigationProgress state) {
        this.state = state;
    }
}
