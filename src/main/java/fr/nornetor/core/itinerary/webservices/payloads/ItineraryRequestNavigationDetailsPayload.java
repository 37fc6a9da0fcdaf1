/*
 * Builds the navigation part of an outgoing itinerary request, copying only the transport mode
 * string from the model.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryRequestNavigationDetails;

public class ItineraryRequestNavigationDetailsPayload {

    public String transportMode;

    public static ItineraryRequestNavigationDetailsPayload fromItineraryRequestNavigationDetails(ItineraryRequestNavigationDetails itineraryRequestNavigationDetails) {

        ItineraryRequestNavigationDetailsPayload itineraryRequestNavigationDetailsPayload = null;

        // Null input yields null, so a request without navigation details carries a null
        // navigationDetails field.
        if (itineraryRequestNavigationDetails != null) {
            itineraryRequestNavigationDetailsPayload = new ItineraryRequestNavigationDetailsPayload();
            itineraryRequestNavigationDetailsPayload.transportMode = itineraryRequestNavigationDetails.transportMode;
        }
        return itineraryRequestNavigationDetailsPayload;
    }


}
