/*
 * Bus event carrying why a parameters update failed, including null parameters rejected before any
 * request.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class UpdateUserParametersFailedEvent extends ClientFailureEvent {

    public UpdateUserParametersFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }

}
