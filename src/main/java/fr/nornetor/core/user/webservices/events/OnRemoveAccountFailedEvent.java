/*
 * Bus event carrying why an account deletion failed, including when no user was stored.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnRemoveAccountFailedEvent extends ClientFailureEvent {

    public OnRemoveAccountFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
