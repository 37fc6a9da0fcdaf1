/*
 * Wraps a ClientFailure for a failed rating call and hands it unchanged to the ClientFailureEvent
 * base constructor.
 */
package fr.nornetor.core.cyclability.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class RateCyclabilityFailedEvent  extends ClientFailureEvent {
    public RateCyclabilityFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
