/*
 * Bus event posted when fetching ride themes fails and no callback was given; it passes the
 * ClientFailure to its base.
 */
package fr.nornetor.core.rides.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetRideThemesFailedEvent extends ClientFailureEvent {
    public GetRideThemesFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
