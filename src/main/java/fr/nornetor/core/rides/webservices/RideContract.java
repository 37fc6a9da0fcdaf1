/*
 * Retrofit contract for the ride endpoints: rides can be fetched whole or limited to a bounding
 * box, and themes come from their own endpoint. Retrofit leaves a null bound argument out of the
 * query string.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.webservices.payloads.RideListPayload;
import fr.nornetor.core.rides.webservices.payloads.RideThemeListPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RideContract {

    @GET("api/v1/rides")
    Call<RideListPayload> getRidesInBounds(@Query("west") Double west,
                                           @Query("east") Double east,
                                           @Query("north") Double north,
                                           @Query("south") Double south);

    @GET("api/v1/rides")
    Call<RideListPayload> getRides();

    @GET("api/v1/ride_themes")
    Call<RideThemeListPayload> getThemes();

}
