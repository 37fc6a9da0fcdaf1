/*
 * Holds no fields; the event's type is its whole message.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationPausedEvent {

    public OnNavigationPausedEvent() {
    }
}
