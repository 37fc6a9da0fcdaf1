/*
 * Retrofit contract for the ride set endpoint filtered by a bounding box given as west, east,
 * north and south query values, with Retrofit omitting any null bound.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.webservices.payloads.RideSetListPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RideSetContract {

    @GET("api/v1/ridesets")
    Call<RideSetListPayload> getRideSetsInBounds(@Query("west") Double west,
                                                 @Query("east") Double east,
                                                 @Query("north") Double north,
                                                 @Query("south") Double south);

}
