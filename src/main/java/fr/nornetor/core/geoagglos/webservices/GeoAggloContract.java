/*
 * Declares the single Retrofit GET request for the agglomeration list, resolved against the
 * Retrofit instance's base URL.
 */
package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.geoagglos.webservices.payload.GeoAggloListPayload;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GeoAggloContract {

    /**
     * Retrieve list of GeoAgglos
     */
    @GET("api/v2/geoagglos")
    Call<GeoAggloListPayload> getGeoAgglos();
}
