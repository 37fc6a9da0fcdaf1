/*
 * Declares the Retrofit endpoints for a user's saved bike stations; every path is scoped by the
 * user id given as its first argument.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationPayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserBikeStationContract
{
	@GET("api/v2/users/{UserId}/bike_stations")
	public Call<UserBikeStationListPayload> getUserBikeStations(@Path("UserId") String UserId);

	/**
	 * The request payload is sent as the POST body through the Retrofit converter, and the created
	 * entry comes back as the same payload type.
	 */
	@POST("api/v2/users/{UserId}/bike_stations")
	public Call<UserBikeStationPayload> createUserBikeStation(@Path("UserId") String UserId, @Body UserBikeStationPayload userBike);

	@DELETE("api/v2/users/{UserId}/bike_stations/{UserBikeStationId}")
	public Call<ResponseBody> deleteUserBikeStation(@Path("UserId") String UserId, @Path("UserBikeStationId") String userBikeStationId);
}
