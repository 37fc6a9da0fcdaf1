/*
 * Builds the bike part of an outgoing itinerary request from the ItineraryRequestBikeDetails
 * model. It copies the profile and average speed and converts the bike type with
 * ItineraryBikeTypePayloadUtils.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryRequestBikeDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;

public class ItineraryRequestBikeDetailsPayload {

    public String profile;
    public String bikeType;
    public int averageSpeed;

    public static ItineraryRequestBikeDetailsPayload fromItineraryRequestBikeDetails(ItineraryRequestBikeDetails itineraryRequestBikeDetails) {

        ItineraryRequestBikeDetailsPayload itineraryRequestBikeDetailsPayload = null;
        // Null input yields null, so an ItineraryRequestPayload without bike details carries a
        // null bikeDetails field.
        if (itineraryRequestBikeDetails != null) {
            itineraryRequestBikeDetailsPayload = new ItineraryRequestBikeDetailsPayload();
            itineraryRequestBikeDetailsPayload.profile = itineraryRequestBikeDetails.bikeProfile;
            itineraryRequestBikeDetailsPayload.averageSpeed = itineraryRequestBikeDetails.bikeAverageSpeed;
            itineraryRequestBikeDetailsPayload.bikeType = ItineraryBikeTypePayloadUtils.toPayload(itineraryRequestBikeDetails.bikeType);
        }
        return itineraryRequestBikeDetailsPayload;
    }


}
