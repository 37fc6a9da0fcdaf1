/*
 * Decoded ride set list response. toRideSets converts each element in order with
 * RideSetPayload.toRideSet and returns an empty list for an empty response.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideSet;

import java.util.ArrayList;
import java.util.List;

public class RideSetListPayload extends ArrayList<RideSetPayload> {

    /**
     * Returns the list of ridesets
     * @return ride sets
     */
    public List<RideSet> toRideSets() {
        List<RideSet> result = new ArrayList<>();
        for(RideSetPayload rideSetPayload : this) {
            result.add(rideSetPayload.toRideSet());
        }
        return result;
    }

}
