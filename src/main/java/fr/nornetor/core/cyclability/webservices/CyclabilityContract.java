/*
 * Declares the HTTP endpoints of the cyclability API for Retrofit, which builds the implementation
 * used by CyclabilityClientRetrofit. Each method returns an unexecuted Call that the caller
 * enqueues, and paths resolve against the base URL of the Retrofit instance.
 */
package fr.nornetor.core.cyclability.webservices;

import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityIntersectionPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingListPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityStreetPayload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface to NorneTor API.
 */
public interface CyclabilityContract {

    /**
     * Streets and intersections are both queried by coordinates sent as lat and lon query
     * parameters, but from different API versions.
     */
    @GET("api/v2/cyclability_ways")
    Call<CyclabilityStreetPayload> getStreets(@Query("lat") double latitude,
                                              @Query("lon") double longitude);

    @GET("api/v1/nodes")
    Call<CyclabilityIntersectionPayload> getIntersections(@Query("lat") double latitude,
                                                          @Query("lon") double longitude);

    /**
     * The rating payload becomes the request body, serialized by the Retrofit instance's
     * converter; the userId path segment is the connected user's id.
     */
    @POST("api/v2/users/{userId}/cyclability_reports")
    Call<CyclabilityRatingPayload> createCyclabilityRating(@Path("userId") String userId, @Body CyclabilityRatingPayload payload);

    @PUT("api/v2/users/{userId}/cyclability_reports/{id}")
    Call<CyclabilityRatingPayload> updateCyclabilityRating(@Path("id") String id,
                                                           @Body CyclabilityRatingPayload payload);

    /**
     * Lists the reports of one user, used to load the connected user's ratings.
     */
    @GET("api/v2/users/{userId}/cyclability_reports")
    Call<CyclabilityRatingListPayload> getCyclability(@Path("userId") String userId);
}
