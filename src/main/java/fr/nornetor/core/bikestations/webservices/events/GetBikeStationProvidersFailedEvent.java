/*
 * Defines a distinct event type for a failed bike station provider lookup. It adds no state of its
 * own and hands the ClientFailure unchanged to the ClientFailureEvent constructor.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetBikeStationProvidersFailedEvent extends ClientFailureEvent {

    /************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    /**
     * Build a new instance.
     *
     * @param failureEvent A ClientFailure
     */
    public GetBikeStationProvidersFailedEvent(ClientFailure failureEvent) {
        // The class declares no fields, so any failure detail stays in the superclass.
        super(failureEvent);
    }
}
