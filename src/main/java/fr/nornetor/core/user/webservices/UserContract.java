/*
 * Declares the REST endpoints under api/v1/users/{userId} that Retrofit turns into Call objects:
 * fetch, full update and delete of a user, plus a PUT of its parameters to the parameters
 * sub-path. Nothing is sent until a returned Call is enqueued or executed.
 */
package fr.nornetor.core.user.webservices;

import fr.nornetor.core.user.webservices.payloads.UserParametersPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserContract {

    @GET("api/v1/users/{userId}")
    Call<UserPayload> getUser(@Path("userId") String userId);

    @PUT("api/v1/users/{userId}")
    Call<UserPayload> updateUser(@Path("userId") String userId, @Body UserPayload userRequest);

    @PUT("api/v1/users/{userId}/parameters")
    Call<UserParametersPayload> updateUserParameters(@Path("userId") String userId, @Body UserParametersPayload userParametersRequest);

    @DELETE("api/v1/users/{userId}")
    Call<ResponseBody> deleteAccount(@Path("userId") String userId);
}
