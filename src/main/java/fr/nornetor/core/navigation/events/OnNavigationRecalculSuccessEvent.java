/*
 * Holds one Itinerary in a public field, stored exactly as the constructor receives it, even null.
 */
package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;

public class OnNavigationRecalculSuccessEvent {

    public Itinerary itinerary;

    public OnNavigationRecalculSuccessEvent(Itinerary itinerary) {
        this.itinerary = itinerary;
    }
}
