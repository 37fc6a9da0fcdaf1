/*
 * Sends and loads reviews through a Retrofit-generated ReviewContract, converting between Review
 * objects and their payloads. Requests are enqueued asynchronously, and their outcome goes only to
 * the caller's callback; with a null callback, the result or failure is discarded. Loading passes
 * through a chain of overloads ending in a private one that counts retries of retryable failures,
 * while sending a review is attempted once.
 */
package fr.nornetor.core.reports.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.webservices.payloads.ReviewListPayload;
import fr.nornetor.core.reports.webservices.payloads.ReviewPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ReviewClientRetrofit implements ReviewClient {

    private ReviewContract client;
    private Context context;
    private AppBus bus;
    private AccountManager accountManager;

    public ReviewClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ReviewContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void loadReportReviews(String reportId, NornetorCallback<List<Review>> callback) {
        // Only the report filter is set. Retrofit leaves out query parameters whose value is null,
        // so the request filters by report_id alone.
        loadReviews(reportId, null, null, null, callback);
    }

    /**
     * Public beyond the interface, so callers can also filter by rideId, ridesetId or poiId; any
     * mix of null and non-null ids may be passed.
     */
    public void loadReviews(final String reportId, final String rideId, final String ridesetId, final String poiId, final NornetorCallback<List<Review>> callback) {
        loadReviews(reportId, rideId, ridesetId, poiId, callback, 0);
    }

    private void loadReviews(final String reportId, final String rideId, final String ridesetId, final String poiId, final NornetorCallback<List<Review>> callback, final int tryNumber) {

        Logs.info(this, "reportId: " + reportId);

        Call<ReviewListPayload> call = client.getObjectReviews(reportId, rideId, ridesetId, poiId);
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReviewListPayload>() {

            @Override
            public void onSuccess(ReviewListPayload payloads) {
                List<Review> reviews = payloads.toReviews();
                if (callback != null) {
                    callback.onSuccess(reviews);
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // Retries while tryNumber is below 3, so at most four requests; every id and the
                // callback are passed along unchanged.
                if (failure.isRetryable() && tryNumber < 3) {
                    loadReviews(reportId, rideId, ridesetId, poiId, callback, tryNumber + 1);
                }
                else if (callback != null) {
                    callback.onFailure(failure);
                }
            }
        }));
    }

    @Override
    public void sendReview(final Review review, final NornetorCallback<Review> callback) {
        Logs.info(this, "review:" + review);

        // A null review fails at once with BAD_REQUEST and no request is sent; if callback is also
        // null, nothing is reported.
        if (review == null) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(failure);
            }
            return;
        }

        ReviewPayload requestPayload = ReviewPayload.fromReview(review);

        Call<ReviewPayload> call = client.createReview(requestPayload);
        call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ReviewPayload>() {

            @Override
            public void onSuccess(ReviewPayload payload) {
                Review review = payload.toReview();
                if (callback != null) {
                    callback.onSuccess(review);
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                if (callback != null) {
                    callback.onFailure(failure);
                }
            }
        }));
    }
}
