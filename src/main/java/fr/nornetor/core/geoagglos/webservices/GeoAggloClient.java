/*
 * Loads the agglomeration list asynchronously and reports the list or a failure through the given
 * callback.
 */
package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

public interface GeoAggloClient {

    /**
     * Loads the geo agglos
     */
    void loadGeoAgglos(NornetorCallback<List<GeoAgglo>> callback);
}
