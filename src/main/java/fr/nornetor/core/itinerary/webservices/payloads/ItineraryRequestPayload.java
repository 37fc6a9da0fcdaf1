/*
 * Builds the body of an itinerary computation request from an ItineraryRequest. Waypoints, dates,
 * transport modes, and bike and navigation details are each converted by their matching payload
 * class or by DatePayload.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DatePayload;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryRequest;

import java.util.List;

public class ItineraryRequestPayload {

    // List of waypoints
    public ItineraryWaypointListPayload waypoints;

    // Datetime of arrival
    public String datetimeOfArrival;

    // Scheduled departure
    public String datetimeOfDeparture;

    // Transport modes
    public List<String> transportModes;

    // Bike details
    public ItineraryRequestBikeDetailsPayload bikeDetails;

    // Navigation details
    public ItineraryRequestNavigationDetailsPayload navigationDetails;

    /**
     * The request itself must be non-null; only its waypoints, bikeDetails and navigationDetails
     * fields are checked for null, directly or through the helpers.
     */
    public static ItineraryRequestPayload fromItineraryRequest(ItineraryRequest itineraryRequest) {

        ItineraryRequestPayload itineraryRequestPayload = new ItineraryRequestPayload();

        // The waypoint list is always created, so a request with null waypoints serializes an
        // empty list instead of null. Request order is kept.
        itineraryRequestPayload.waypoints = new ItineraryWaypointListPayload();
        if (itineraryRequest.waypoints != null) {
            for (Waypoint waypoint : itineraryRequest.waypoints) {
                itineraryRequestPayload.waypoints.add(ItineraryWaypointPayload.fromWaypoint(waypoint));
            }
        }
        // Both dates are converted through DatePayload.fromDate; whether arrival, departure or
        // both end up set depends on what the request holds.
        itineraryRequestPayload.datetimeOfArrival = DatePayload.fromDate(itineraryRequest.dateOfArrival);
        itineraryRequestPayload.datetimeOfDeparture = DatePayload.fromDate(itineraryRequest.dateOfDeparture);
        // The transport mode list is shared with the request, not copied, so changing one changes
        // the other.
        itineraryRequestPayload.transportModes = itineraryRequest.transportModes;

        itineraryRequestPayload.bikeDetails = ItineraryRequestBikeDetailsPayload.fromItineraryRequestBikeDetails(itineraryRequest.bikeDetails);
        itineraryRequestPayload.navigationDetails = ItineraryRequestNavigationDetailsPayload.fromItineraryRequestNavigationDetails(itineraryRequest.navigationDetails);

        return itineraryRequestPayload;
    }

    @Override
    public String toString() {
        return "ItineraryRequestPayload{" +
                "dateOfArrival='" + datetimeOfArrival + '\'' +
                ", dateOfDeparture='" + datetimeOfDeparture + '\'' +
                ", waypoints=" + waypoints +
                ", transportModes=" + transportModes +
                ", bikeDetails=" + bikeDetails +
                ", navigationDetails=" + navigationDetails +
                '}';
    }
}
