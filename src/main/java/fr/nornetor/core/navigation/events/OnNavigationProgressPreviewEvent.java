package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Same payload as OnNavigationProgressUpdatedEvent; only the class type marks it as a preview.
 */
public class OnNavigationProgressPreviewEvent {

    public NavigationProgress state;

    /**
     * This is a NavigationProgress preview.
     *
     * @param state navigation progress state.
     */
    public OnNavigationProgressPreviewEvent(NavigationProgress state) {
        this.state = state;
    }
}
