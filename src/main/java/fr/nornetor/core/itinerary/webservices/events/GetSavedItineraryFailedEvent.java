/*
 * Carries the ClientFailure of a failed request for one saved itinerary, handing it straight to
 * the ClientFailureEvent constructor.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetSavedItineraryFailedEvent extends ClientFailureEvent {

    public GetSavedItineraryFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
