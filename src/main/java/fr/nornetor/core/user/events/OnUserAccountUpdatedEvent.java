/*
 * Data-free bus signal that the locally stored user account changed.
 */
package fr.nornetor.core.user.events;

public class OnUserAccountUpdatedEvent {

    public OnUserAccountUpdatedEvent() {
    }
}
