/*
 * Event that carries the ClientFailure of a failed report creation, handing it unchanged to
 * ClientFailureEvent.
 */
package fr.nornetor.core.reports.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class CreateReportFailedEvent extends ClientFailureEvent {

    public CreateReportFailedEvent(ClientFailure retrofit) {
        super(retrofit);
    }
}
