/*
 * Copies itinerary feedback between its wire shape and the ItineraryFeedback model. The
 * description, email and route id strings are moved over unchanged.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryFeedback;

public class ItineraryFeedbackPayload {
    public String description;
    public String email;
    public String computed_route_id;

    public ItineraryFeedback toItineraryFeedback() {
        ItineraryFeedback itineraryFeedback = new ItineraryFeedback();

        // The snake_case field name here maps to computedRouteId in the model; renaming the field
        // changes the key any reflective serializer reads.
        itineraryFeedback.computedRouteId = this.computed_route_id;
        itineraryFeedback.description = this.description;
        itineraryFeedback.email = this.email;

        return itineraryFeedback;
    }
}
