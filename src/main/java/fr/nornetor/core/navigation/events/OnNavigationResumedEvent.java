/*
 * Carries no data; receiving this type is the whole signal.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationResumedEvent {

    public OnNavigationResumedEvent() {
    }
}
