/*
 * Carries the result of a successful lookup for several stations as a public list of
 * BikeStationAvailability objects, set by the constructor.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

public class GetBikeStationsAvailabilitiesSuccessEvent {

    public List<BikeStationAvailability> availabilities;


    /************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/
    public GetBikeStationsAvailabilitiesSuccessEvent(List<BikeStationAvailability> list) {
        // The list is kept by reference, not copied; null is stored as is.
        this.availabilities = list;
    }
}
