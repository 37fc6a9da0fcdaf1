/*
 * Event that carries the ClientFailure of a failed user place removal and passes it unchanged to
 * ClientFailureEvent.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class RemoveUserPlaceFailedEvent extends ClientFailureEvent {
    public RemoveUserPlaceFailedEvent(ClientFailure retrofit) {
        super(retrofit);

    }
}
