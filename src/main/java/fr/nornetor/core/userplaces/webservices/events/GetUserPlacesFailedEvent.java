/*
 * Event that carries the ClientFailure of a failed user places fetch and passes it unchanged to
 * ClientFailureEvent.
 */
package fr.nornetor.core.userplaces.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserPlacesFailedEvent extends ClientFailureEvent {

    public GetUserPlacesFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
