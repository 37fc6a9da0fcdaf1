/*
 * Event object for a failed logout; its constructor passes the client failure straight to
 * ClientFailureEvent.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnLogoutFailedEvent extends ClientFailureEvent {

    public OnLogoutFailedEvent(ClientFailure e) {
        super(e);
    }
}
