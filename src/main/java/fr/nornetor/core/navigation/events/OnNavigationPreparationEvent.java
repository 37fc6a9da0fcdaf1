/*
 * An empty event type, so receiving one is the entire signal.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationPreparationEvent {

    public OnNavigationPreparationEvent() {
    }
}
