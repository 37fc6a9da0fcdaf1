/*
 * Bus event carrying the ClientFailure from a failed parking load; it is posted only when no
 * callback was supplied.
 */
package fr.nornetor.core.parkings.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetBikeParkingsFailedEvent extends ClientFailureEvent {

    public GetBikeParkingsFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
