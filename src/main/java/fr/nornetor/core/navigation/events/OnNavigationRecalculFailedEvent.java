/*
 * Carries one int, message, stored exactly as the constructor receives it.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationRecalculFailedEvent {
    public int message;

    public OnNavigationRecalculFailedEvent(int message) {
        this.message = message;
    }
}
