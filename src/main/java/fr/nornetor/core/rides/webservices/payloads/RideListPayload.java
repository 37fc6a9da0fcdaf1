/*
 * Decoded ride list response. toRides converts each element in order with RidePayload.toRide and
 * returns an empty list when the response holds none.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.Ride;

import java.util.ArrayList;
import java.util.List;

public class RideListPayload extends ArrayList<RidePayload> {

    /**
     * Returns the list of rides
     * @return rides
     */
    public List<Ride> toRides() {
        List<Ride> result = new ArrayList<>();
        for(RidePayload payload : this) {
            result.add(payload.toRide());
        }
        return result;
    }

}
