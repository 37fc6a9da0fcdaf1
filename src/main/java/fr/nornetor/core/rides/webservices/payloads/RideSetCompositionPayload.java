/*
 * Places one ride in a ride set by its priority, its ride id and its position in the A-to-B and
 * B-to-A orders. toRideSetComposition copies these, plus the four next and previous strings,
 * unchanged onto the camelCase entity. It leaves rideSetId for the caller to fill.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.itinerary.ItineraryPriority;
import fr.nornetor.core.rides.RideSetComposition;

public class RideSetCompositionPayload {

    public ItineraryPriority priority;
    public long ride_id;
    public long order_atob;
    public long order_btoa;
    public String ride_atob_next;
    public String ride_btoa_next;
    public String ride_atob_previous;
    public String ride_btoa_previous;

    /**
     * Returns the ride set composition
     * @return ride set composition
     */
    public RideSetComposition toRideSetComposition() {
        RideSetComposition rideSetComposition = new RideSetComposition();
        rideSetComposition.priority = priority;
        rideSetComposition.rideId = ride_id;
        rideSetComposition.orderAtob = order_atob;
        rideSetComposition.orderBtoa = order_btoa;
        rideSetComposition.rideAtobNext = ride_atob_next;
        rideSetComposition.rideAtobPrevious = ride_atob_previous;
        rideSetComposition.rideBtoaNext = ride_btoa_next;
        rideSetComposition.rideBtoaPrevious = ride_btoa_previous;
        return rideSetComposition;
    }

}
