/*
 * Carries the ClientFailure of a failed itinerary feedback submission, handing it straight to the
 * ClientFailureEvent constructor.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class SendItineraryFeedbackFailedEvent extends ClientFailureEvent {

    public SendItineraryFeedbackFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
