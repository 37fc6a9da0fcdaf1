/*
 * Contract for sending a user's feedback report about a computed route, with a contact email.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;

public interface ItineraryFeedbackClient {

    void sendItineraryFeedback(String computedRouteId, String description, String user_email, NornetorCallback<ItineraryFeedback> callback);
}
