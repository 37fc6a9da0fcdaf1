/*
 * Maps report operations onto HTTP endpoints for Retrofit to implement. Reports share one path: a
 * POST with a body creates a report, a multipart POST creates one with a photo, a GET lists
 * reports, and a GET with creatorId narrows the list to one creator. Report types have their own
 * GET.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.reports.webservices.payloads.ReportListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportTypeListPayload;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ReportContract {

    @POST("api/v2/reports")
    Call<ReportPayload> createReport(@Body ReportPayload reportPayload);

    @GET("api/v2/report_types")
    Call<ReportTypeListPayload> getReportTypes();

    @GET("api/v2/reports")
    Call<ReportListPayload> getReports();

    @GET("api/v2/reports")
    Call<ReportListPayload> getUserReports(@Query("creatorId") String userId);

    @Multipart
    @POST("api/v2/reports")
    Call<ReportPayload> createReportWithPhoto(@Part("report") ReportPayload reportPayload, @Part MultipartBody.Part file);
}
