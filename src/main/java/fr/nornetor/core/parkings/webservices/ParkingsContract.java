/*
 * Declares the Retrofit GET request for parkings. It sends the four sides of a bounding box as
 * query parameters and returns the list payload.
 */
package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.parkings.webservices.payloads.BikeParkingListPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkingsContract {

    @GET("api/v1/parkings")
    Call<BikeParkingListPayload> getParkingsInBounds(
            @Query("west") Double west,
            @Query("east") Double east,
            @Query("north") Double north,
            @Query("south") Double south);
}
