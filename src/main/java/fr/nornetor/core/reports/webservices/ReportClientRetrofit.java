/*
 * Sends report and report-type requests to the server through a Retrofit-generated ReportContract,
 * and turns the returned payloads into Report and ReportType objects. Every request is enqueued
 * asynchronously. When it completes, the outcome goes to the caller's callback if one is given;
 * otherwise a matching success or failure event is posted on the AppBus, and never both. Created
 * reports, fetched reports and report types are passed to their repositories before delivery, but
 * user reports are not. The three read operations retry retryable failures through private
 * overloads that carry an attempt counter, while the two create operations pass on their first
 * failure.
 */
package fr.nornetor.core.reports.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.events.CreateReportFailedEvent;
import fr.nornetor.core.reports.webservices.events.CreateReportSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetReportTypesFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetReportTypesSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetReportsFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetReportsSuccessEvent;
import fr.nornetor.core.reports.webservices.events.GetUserReportsFailedEvent;
import fr.nornetor.core.reports.webservices.events.GetUserReportsSuccessEvent;
import fr.nornetor.core.reports.webservices.payloads.ReportListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportPayload;
import fr.nornetor.core.reports.webservices.payloads.ReportTypeListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ReportClientRetrofit implements ReportClient {

    /**
     * Retrofit proxy built once in the constructor; every request below goes through it.
     */
    private ReportContract client;
    /**
     * Handed to each CommonRetrofitCallback wrapper together with the anonymous callback.
     */
    private Context context;
    /**
     * Receives success and failure events only when a method was called with a null callback.
     */
    private AppBus bus;
    /**
     * Read by getUserReports to find the signed-in user whose reports are requested.
     */
    private AccountManager accountManager;
    /**
     * Receives created reports and reports from getReports; reports from getUserReports are never
     * written here.
     */
    private ReportRepository reportRepository;
    private ReportTypeRepository reportTypeRepository;

    public ReportClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                ReportRepository reportRepository, ReportTypeRepository reportTypeRepository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ReportContract.class);
        this.accountManager = accountManager;
        this.reportRepository = reportRepository;
        this.reportTypeRepository = reportTypeRepository;
    }

    @Override
    public void createReport(Report report, final NornetorCallback<Report> callback) {
        Logs.method(this, "report: " + report);

        ReportPayload requestPayload = new ReportPayload(report);

        Call<ReportPayload> call = client.createReport(requestPayload);
        // The request's outcome reaches the anonymous callback below through a
        // CommonRetrofitCallback built with the context.
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReportPayload>() {

            @Override
            public void onSuccess(final ReportPayload payload) {

                final Report report = payload.toReport();
                // save is called with no completion listener here, unlike in getReports, so
                // delivery does not wait for any transaction-end signal.
                reportRepository.save(report);

                // A non-null callback takes the result instead of the bus; with no callback,
                // listeners of CreateReportSuccessEvent are the only ones told.
                if (callback != null) {
                    callback.onSuccess(report);
                }
                else {
                    bus.post(new CreateReportSuccessEvent(report));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // Creation is not retried: the first failure is passed on, so resending a report
                // is left to the caller.
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new CreateReportFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void createReportWithPhoto(Report report, File image, final NornetorCallback<Report> callback) {
        Logs.method(this, "report: " + report);

        ReportPayload requestPayload = new ReportPayload(report);
        // The image file becomes the body of a part named photo, carrying the file's own name as
        // its filename; the report travels in a separate part named report, as ReportContract
        // declares.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", image.getName(), body);

        Call<ReportPayload> call = client.createReportWithPhoto(requestPayload, part);
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReportPayload>() {

            @Override
            public void onSuccess(final ReportPayload payload) {

                final Report report = payload.toReport();
                reportRepository.save(report);

                if (callback != null) {
                    callback.onSuccess(report);
                }
                else {
                    bus.post(new CreateReportSuccessEvent(report));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new CreateReportFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getReports(final NornetorCallback<List<Report>> callback) {
        // Starts at attempt 0; the private overload counts retries from here.
        getReports(callback, 0);
    }

    /**
     * tryNumber is the number of retries already made; it grows by one with each retryable
     * failure.
     */
    private void getReports(final NornetorCallback<List<Report>> callback, final int tryNumber) {
        Logs.method(this);

        Call<ReportListPayload> call = client.getReports();
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReportListPayload>() {

            @Override
            public void onSuccess(final ReportListPayload payloads) {

                final List<Report> reports = payloads.toReports();

                // Delivery is deferred to onTransactionEnd, so the list is handed out only after
                // the repository signals the end of its save transaction.
                reportRepository.save(reports, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if (callback != null) {
                            callback.onSuccess(reports);
                        }
                        else {
                            bus.post(new GetReportsSuccessEvent(reports));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ClientFailure failure) {

                // Retries while tryNumber is below 3. Attempts 0, 1 and 2 may retry, so at most
                // four requests are made; a failure on attempt 3, or any non-retryable failure, is
                // reported. Each retry sends a fresh request at once, with no delay.
                if (failure.isRetryable() && tryNumber < 3) {
                    getReports(callback, tryNumber + 1);
                }
                else if (callback != null) {
                    callback.onFailure(failure);
                }
                else {
                    bus.post(new GetReportsFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getUserReports(final NornetorCallback<List<Report>> callback) {
        // Starts at attempt 0, as getReports does.
        getUserReports(callback, 0);
    }

    private void getUserReports(final NornetorCallback<List<Report>> callback, final int tryNumber) {
        Logs.info(this, "getUserReports");

        // Checked before any request, and again on every retry because retries re-enter this
        // method. Without a user, the BAD_REQUEST failure is delivered immediately and no request
        // is sent.
        if (accountManager.getUser() == null) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "User must be connected to get his reports");
            if (callback != null) {
                callback.onFailure(failure);
            }
            else {
                bus.post(new GetUserReportsFailedEvent(failure));
            }
            return;
        }

        // The user's id goes into the creatorId query parameter of the same reports endpoint that
        // getReports calls.
        Call<ReportListPayload> call = client.getUserReports(accountManager.getUser().getId());
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReportListPayload>() {

            @Override
            public void onSuccess(final ReportListPayload payloads) {

                // These reports go straight to the receiver without being written to
                // reportRepository.
                final List<Report> reports = payloads.toReports();

                if (callback != null) {
                    callback.onSuccess(reports);
                }
                else {
                    bus.post(new GetUserReportsSuccessEvent(reports));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {

                // Same bound as getReports: at most three retries, so four requests in all.
                if (failure.isRetryable() && tryNumber < 3) {
                    getUserReports(callback, tryNumber + 1);
                }
                else if (callback != null) {
                    callback.onFailure(failure);
                }
                else {
                    bus.post(new GetUserReportsFailedEvent(failure));
                }
            }
        }));
    }

    @Override
    public void getReportTypes(final NornetorCallback<List<ReportType>> callback) {
        getReportTypes(callback, 0);
    }

    private void getReportTypes(final NornetorCallback<List<ReportType>> callback, final int tryNumber) {
        Logs.method(this);

        Call<ReportTypeListPayload> call = client.getReportTypes();
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReportTypeListPayload>() {

            @Override
            public void onSuccess(final ReportTypeListPayload payloads) {

                final List<ReportType> reportTypes = payloads.toReportTypes();
                // Saved with no completion listener, so delivery does not wait for the save to
                // end.
                reportTypeRepository.save(reportTypes);

                if (callback != null) {
                    callback.onSuccess(reportTypes);
                }
                else {
                    bus.post(new GetReportTypesSuccessEvent(reportTypes));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {

                // Same retry bound as the other reads: attempt 3 or a non-retryable failure ends
                // the chain.
                if (failure.isRetryable() && tryNumber < 3) {
                    getReportTypes(callback, tryNumber + 1);
                }
                else if (callback != null) {
                    callback.onFailure(failure);
                }
                else {
                    bus.post(new GetReportTypesFailedEvent(failure));
                }
            }
        }));
    }
}
