/*
 * Event object for a failed login; its constructor passes the client failure straight to
 * ClientFailureEvent.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnLoginFailedEvent extends ClientFailureEvent {

    public OnLoginFailedEvent(ClientFailure error) {
        super(error);
    }
}
