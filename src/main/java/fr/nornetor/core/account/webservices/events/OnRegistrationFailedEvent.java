/*
 * Event object for a failed registration; its constructor passes the client failure straight to
 * ClientFailureEvent.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnRegistrationFailedEvent extends ClientFailureEvent {

    public OnRegistrationFailedEvent(ClientFailure error) {
        super(error);
    }
}
