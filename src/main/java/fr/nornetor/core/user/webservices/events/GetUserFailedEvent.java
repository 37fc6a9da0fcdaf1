/*
 * Bus event carrying why a user fetch failed, posted when no callback was given.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserFailedEvent extends ClientFailureEvent {
    public GetUserFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
