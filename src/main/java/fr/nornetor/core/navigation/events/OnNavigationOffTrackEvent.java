/*
 * Carries no data, so listeners react to the event type alone.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationOffTrackEvent {

    public OnNavigationOffTrackEvent() {
    }
}
