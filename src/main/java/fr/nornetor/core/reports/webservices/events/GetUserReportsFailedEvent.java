/*
 * Event that carries the ClientFailure of a failed request for a user's reports, forwarded
 * unchanged to ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserReportsFailedEvent extends ClientFailureEvent {

    public GetUserReportsFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
