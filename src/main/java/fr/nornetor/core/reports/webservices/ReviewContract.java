/*
 * Declares the review endpoints: a GET filtered by up to four optional ids sent as query
 * parameters, and a POST that creates a review from the body payload and answers with a
 * ReviewPayload.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.reports.webservices.payloads.ReviewListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReviewPayload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReviewContract
{

    @GET("api/v2/reviews")
    Call<ReviewListPayload> getObjectReviews(@Query("report_id") String reportId,
                                           @Query("ride_id") String rideId,
                                           @Query("rideset_id") String ridesetId,
                                           @Query("poi_id") String poiId);

    @POST("api/v2/reviews")
    Call<ReviewPayload> createReview(@Body ReviewPayload reviewPayload);

}
