/*
 * Bus event posted when fetching ride sets fails and no callback was given; it passes the
 * ClientFailure to its base.
 */
package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetRideSetsFailedEvent extends ClientFailureEvent {
    public GetRideSetsFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
