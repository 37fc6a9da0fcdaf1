/*
 * Event that carries the ClientFailure of a failed report-type request; the constructor only
 * forwards it to ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetReportTypesFailedEvent extends ClientFailureEvent {

    public GetReportTypesFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
