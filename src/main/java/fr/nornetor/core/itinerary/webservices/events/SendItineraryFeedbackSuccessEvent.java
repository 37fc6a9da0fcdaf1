/*
 * Carries the feedback that was sent successfully, holding the same ItineraryFeedback object
 * passed to the constructor in a public field.
 */
package fr.nornetor.core.itinerary.webservices.events;

import fr.nornetor.core.itinerary.ItineraryFeedback;

public class SendItineraryFeedbackSuccessEvent {

    public ItineraryFeedback itineraryFeedback;

    public SendItineraryFeedbackSuccessEvent(ItineraryFeedback itineraryFeedback) {
        super();
        this.itineraryFeedback = itineraryFeedback;
    }
}
