/*
 * Wraps a ClientFailure for a failed ratings fetch and hands it unchanged to the
 * ClientFailureEvent base constructor.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetMyCyclabilityRatingsFailedEvent extends ClientFailureEvent {

    public GetMyCyclabilityRatingsFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
