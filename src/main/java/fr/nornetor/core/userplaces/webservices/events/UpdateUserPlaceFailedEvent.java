/*
 * Event that carries the ClientFailure of a failed user place update and passes it unchanged to
 * ClientFailureEvent.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class UpdateUserPlaceFailedEvent extends ClientFailureEvent {

    public UpdateUserPlaceFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
