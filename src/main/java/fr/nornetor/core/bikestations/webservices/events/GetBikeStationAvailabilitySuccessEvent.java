/*
 * Carries the result of a successful single-station availability lookup as one public BikeStation
 * field, set by the constructor.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStation;

public class GetBikeStationAvailabilitySuccessEvent {

    public BikeStation station;


    /************************************************************************************************
	 * CONSTRUCTOR
	 ************************************************************************************************/
    public GetBikeStationAvailabilitySuccessEvent(BikeStation bikeStation) {
        // The reference is stored as given, null included.
        this.station = bikeStation;
    }
}
