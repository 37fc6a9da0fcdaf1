/*
 * Bus event posted after agglomerations are loaded and saved when no callback was supplied; its
 * public field holds the same list object that was passed to the repository's save.
 */
package fr.nornetor.core.geoagglos.webservices.events;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

public class GetGeoAgglosSuccessEvent {

    // ------------------------------------------
    // Public member variables
    // ------------------------------------------

    public List<GeoAgglo> geoAgglos;

    // ------------------------------------------
    // Constructor
    // ------------------------------------------

    public GetGeoAgglosSuccessEvent(List<GeoAgglo> geoAgglos) {
        this.geoAgglos = geoAgglos;
    }
}
