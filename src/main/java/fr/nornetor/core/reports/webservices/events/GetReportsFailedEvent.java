/*
 * Event that wraps the ClientFailure of a failed report-list request and passes it straight to
 * ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetReportsFailedEvent extends ClientFailureEvent {
    public GetReportsFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
