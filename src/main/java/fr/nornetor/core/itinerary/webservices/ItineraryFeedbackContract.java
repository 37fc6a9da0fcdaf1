/*
 * Posts a feedback payload to the route reports endpoint; the server's answer is read back as the
 * same payload type.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.webservices.payloads.ItineraryFeedbackPayload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit contract for itinerary feedback reports.
 */
public interface ItineraryFeedbackContract {

    @POST("api/v2/route_reports")
    Call<ItineraryFeedbackPayload> sendItineraryFeedback(@Body ItineraryFeedbackPayload body);

}
