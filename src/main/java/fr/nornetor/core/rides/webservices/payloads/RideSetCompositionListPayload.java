/*
 * Decoded list of ride set compositions. toRideSetCompositions converts each element in order into
 * a RideSetCompositionList, which is empty for an empty list. The owning set's id is not set here;
 * RideSetPayload stamps it afterwards.
 */
package fr.nornetor.core.rides.webservices.payloads;

import fr.nornetor.core.rides.RideSetCompositionList;

import java.util.ArrayList;

public class RideSetCompositionListPayload extends ArrayList<RideSetCompositionPayload> {

    /**
     * Returns a list of ride set compositions
     * @return ride set compositions
     */
    public RideSetCompositionList toRideSetCompositions() {
        RideSetCompositionList result = new RideSetCompositionList();
        for(RideSetCompositionPayload payload : this) {
            result.add(payload.toRideSetComposition());
        }
        return result;
    }

}
