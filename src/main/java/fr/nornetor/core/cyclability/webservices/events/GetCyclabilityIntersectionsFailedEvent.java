/*
 * Wraps a ClientFailure for a failed cyclability intersections request and hands it unchanged to
 * the ClientFailureEvent base constructor.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetCyclabilityIntersectionsFailedEvent extends ClientFailureEvent {

    public GetCyclabilityIntersectionsFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
    
}
