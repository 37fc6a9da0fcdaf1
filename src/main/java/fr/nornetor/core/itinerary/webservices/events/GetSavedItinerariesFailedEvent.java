/*
 * Carries the ClientFailure of a failed request for the list of saved itineraries, handing it
 * straight to the ClientFailureEvent constructor.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetSavedItinerariesFailedEvent extends ClientFailureEvent {

    public GetSavedItinerariesFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
