/*
 * Has no fields, so listeners only learn that it fired.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationReachedArrivalEvent {

    public OnNavigationReachedArrivalEvent() {
    }
}
