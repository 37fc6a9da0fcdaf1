/*
 * Retrofit endpoint declarations for user traces, relative to the Retrofit base URL. One is a POST
 * of a single trace payload that returns the raw response body, and the other is a GET of one
 * user's traces by user id.
 */
package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.usertraces.webservices.payloads.UserTraceListPayload;
import fr.nornetor.core.usertraces.webservices.payloads.UserTracePayload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserTraceContract {

    @POST("api/v2/user_traces")
    Call<ResponseBody> sendTrace(@Body UserTracePayload input);

    @GET("api/v2/users/{UserId}/traces")
    Call<UserTraceListPayload> getUserTraces(@Path("UserId") String id);
}
