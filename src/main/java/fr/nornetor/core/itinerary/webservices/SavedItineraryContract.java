/*
 * Maps saved-route operations to REST endpoints: create by POST, fetch one by id, fetch the user's
 * routes, fetch several by an id list, and delete by id. Every call returns the raw response body,
 * leaving JSON parsing to the caller.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.webservices.payloads.SaveItineraryRequestPayload;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit contract for saved itineraries.
 */
public interface SavedItineraryContract {

    @POST("api/v2/routes")
    Call<ResponseBody> saveItinerary(@Body SaveItineraryRequestPayload body);

    @GET("api/v2/routes/{id}")
    Call<ResponseBody> getSavedItinerary(@Path("id") String savedItineraryId);

    @GET("api/v2/user_routes")
    Call<ResponseBody> getUserSavedItineraries();

    @GET("api/v2/routes")
    Call<ResponseBody> getSavedItineraries(@Query("ids[]") List<String> routeIds);

    @DELETE("api/v2/routes/{id}")
    Call<ResponseBody> removeSavedItinerary(@Path("id") String savedItineraryId);
}
