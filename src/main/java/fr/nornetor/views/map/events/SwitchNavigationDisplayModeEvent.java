package fr.nornetor.views.map.events;

import fr.nornetor.core.map.NavigationDisplayMode;

/**
 * Send when you want to change the navigation mode
 */
public class SwitchNavigationDisplayModeEvent {
    /**
     * Carries the requested display mode; a null value is not rejected here.
     */
    public SwitchNavigationDisplayModeEvent(NavigationDisplayMode navigationDisplayMode) {
        this.navigationDisplayMode = navigationDisplayMode;
    }
    public NavigationDisplayMode navigationDisplayMode;
}
