/*
 * Carries the result of a successful station list lookup as a public list of BikeStation objects,
 * set by the constructor.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStation;

import java.util.List;

public class GetBikeStationsSuccessEvent {

    public List<BikeStation> stations;


    /************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/
    public GetBikeStationsSuccessEvent(List<BikeStation> list) {
        // The list is kept by reference, not copied.
        this.stations = list;
    }
}
