package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * This event is triggered when the itinerary navigation is stopped.
 */
public class OnNavigationStoppedEvent {

    /**
     * Last progress before stopping, stored without a null check, so it is null if null was
     * passed.
     */
    public NavigationProgress lastNavigationProgress;

    public OnNavigationStoppedEvent(NavigationProgress lastNavigationProgress) {
        this.lastNavigationProgress = lastNavigationProgress;
    }
}
