/*
 * Declares the REST endpoints for a user's places as a Retrofit interface, from which Retrofit
 * generates the HTTP client. Each path is relative to the Retrofit base URL. {UserId} and
 * {UserPlaceId} are filled from the @Path arguments, and @Body payloads are serialized by the
 * converter configured on the Retrofit instance.
 */
package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.userplaces.webservices.payloads.UserPlaceListPayload;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlacePayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserPlaceContract {

    @GET("api/v1/users/{UserId}/places")
    Call<UserPlaceListPayload> getUserPlaces(@Path("UserId") String userId);

    @GET("api/v1/users/{UserId}/places/{UserPlaceId}")
    Call<UserPlacePayload> getUserPlace(@Path("UserId") String userId, @Path("UserPlaceId") String userPlaceId);

    @POST("api/v1/users/{UserId}/places")
    Call<UserPlacePayload> createUserPlace(@Path("UserId") String userId, @Body UserPlacePayload userPlacePayload);

    @PUT("api/v1/users/{UserId}/places/{UserPlaceId}")
    Call<UserPlacePayload> updateUserPlace(@Path("UserId") String userId, @Path("UserPlaceId") String userPlaceId, @Body UserPlacePayload userPlacePayload);

    /**
     * Returns the raw ResponseBody, with no payload conversion.
     */
    @DELETE("api/v1/users/{UserId}/places/{UserPlaceId}")
    Call<ResponseBody> deleteUserPlace(@Path("UserId") String userId, @Path("UserPlaceId") String userPlaceId);

}
