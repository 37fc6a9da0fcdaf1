/*
 * Bus event carrying why a user update failed, including a rejected null user.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class UpdateUserFailedEvent extends ClientFailureEvent {
    public UpdateUserFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
