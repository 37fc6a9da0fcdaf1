/*
 * Carries a successful provider lookup's result as a public list of BikeStationProvider objects,
 * set once in the constructor.
 */
package fr.nornetor.core.bikestations.webservices.events;

import fr.nornetor.core.bikestations.BikeStationProvider;

import java.util.List;

public class GetBikeStationProvidersSuccessEvent {

    public List<BikeStationProvider> providers;


    /************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/
    public GetBikeStationProvidersSuccessEvent(List<BikeStationProvider> list) {
        // The list is kept by reference, not copied, so later edits by the caller show through
        // here.
        this.providers = list;
    }
}
