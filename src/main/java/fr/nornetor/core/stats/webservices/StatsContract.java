/*
 * Retrofit declaration of the statistics endpoint: the user id fills the path, and the period and
 * unit enums are sent as query parameters.
 */
package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.webservices.payloads.UserTraceStatPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StatsContract {
    @GET("api/v1/users/{UserId}/stats_traces")
    Call<UserTraceStatPayload> getUserTracesStats(@Path("UserId") String userId, @Query("period") StatPeriod period, @Query("unit") StatUnit unit);

}
