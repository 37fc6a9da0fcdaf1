/*
 * Plain holder pairing a computed route id with a description and an email.
 */
package fr.nornetor.core.itinerary;

public class ItineraryFeedback {

    public String computedRouteId;
    public String description;
    public String email;

}
