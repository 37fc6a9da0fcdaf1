/*
 * Implements the cyclability client on top of Retrofit. Each method sends one request through the
 * generated CyclabilityContract and converts the response payload into domain objects. It hands
 * the result to the given callback or, when that callback is null, posts it to the app bus as a
 * success or failure event. The three read methods go through a private overload that carries an
 * attempt counter and re-sends the request from inside the failure handler while the failure is
 * retryable. The two user-scoped methods first require a connected user from the account manager,
 * and fail without any network call otherwise.
 */
package fr.nornetor.core.cyclability.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityIntersectionsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityIntersectionsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityStreetsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetCyclabilityStreetsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.GetMyCyclabilityRatingsFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.GetMyCyclabilityRatingsSuccessEvent;
import fr.nornetor.core.cyclability.webservices.events.RateCyclabilityFailedEvent;
import fr.nornetor.core.cyclability.webservices.events.RateCyclabilitySuccessEvent;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityIntersectionPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingListPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityRatingPayload;
import fr.nornetor.core.cyclability.webservices.payloads.CyclabilityStreetPayload;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class CyclabilityClientRetrofit implements CyclabilityClient {

    /**
     * Passed unchanged to every CommonRetrofitCallback wrapper.
     */
    private Context context;
    /**
     * Built once in the constructor from the injected Retrofit instance and shared by all
     * requests.
     */
    private CyclabilityContract client;
    /**
     * Receives result events only when a caller passes a null callback.
     */
    private AppBus bus;
    /**
     * Supplies the connected user whose id fills the userId path of the rating endpoints.
     */
    private AccountManager accountManager;

    public CyclabilityClientRetrofit(Context context,
                                     AppBus bus,
                                     Retrofit restAdapter,
                                     AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(CyclabilityContract.class);
        this.accountManager = accountManager;
    }

    // PUBLIC INTERFACE

    @Override
    public void getIntersections(final GeoPoint location, final NornetorCallback<List<CyclabilityIntersection>> callback) {
        // The attempt counter stays internal; public callers always start at 0.
        getIntersections(location, callback, 0);
    }

    private void getIntersections(final GeoPoint location, final NornetorCallback<List<CyclabilityIntersection>> callback, final int tryNumber) {

        // Latitude and longitude are sent as the lat and lon query parameters.
        this.client
                .getIntersections(location.getLatitude(), location.getLongitude())
                .enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<CyclabilityIntersectionPayload>() {
                    @Override
                    public void onSuccess(CyclabilityIntersectionPayload payload) {

                        // Conversion happens before dispatch, so the callback or the bus receives
                        // the domain list, not the payload.
                        List<CyclabilityIntersection> intersections = payload.toCyclabilityIntersections();

                        // Only one of the two channels is used: a non-null callback suppresses the
                        // bus event.
                        if(callback != null){
                            callback.onSuccess(intersections);
                        } else {
                            bus.post(new GetCyclabilityIntersectionsSuccessEvent(intersections));
                        }
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {

                        // The counter goes 0, 1, 2, 3 across attempts. A request that keeps
                        // failing with retryable errors is therefore sent four times before the
                        // failure is reported, while non-retryable failures are reported at once.
                        // Each retry is issued only after the previous response has arrived, with
                        // no delay between attempts.
                        if(failure.isRetryable() && tryNumber < 3) {
                            CyclabilityClientRetrofit.this.getIntersections(location, callback, tryNumber + 1);
                        } else {
                            if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new GetCyclabilityIntersectionsFailedEvent(failure));
                            }
                        }
                    }
                }));
    }

    @Override
    public void getStreets(final GeoPoint location, final NornetorCallback<List<CyclabilityStreet>> callback) {
        // Same attempt scheme as getIntersections; the first try is number 0.
        getStreets(location, callback, 0);
    }

    private void getStreets(final GeoPoint location, final NornetorCallback<List<CyclabilityStreet>> callback, final int tryNumber) {

        this.client
                .getStreets(location.getLatitude(), location.getLongitude())
                .enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<CyclabilityStreetPayload>() {
                    @Override
                    public void onSuccess(CyclabilityStreetPayload payload) {

                      // Converted before dispatch, as in getIntersections.
                      List<CyclabilityStreet> streets =  payload.toCyclabilityStreets();

                        if (callback != null) {
                            callback.onSuccess(streets);
                        } else {
                            bus.post(new GetCyclabilityStreetsSuccessEvent(streets));
                        }
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {

                        // Up to three retries, as for intersections. The same location and
                        // callback are reused, so the final result reaches the original caller.
                        if(failure.isRetryable() && tryNumber < 3) {
                            CyclabilityClientRetrofit.this.getStreets(location, callback, tryNumber + 1);
                        } else {
                            if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new GetCyclabilityStreetsFailedEvent(failure));
                            }
                        }
                    }
                }));
    }

    @Override
    public void createCyclabilityRating(final CyclabilityRating cyclability, final NornetorCallback<CyclabilityRating> callback) {

        // Rejected locally with a BAD_REQUEST failure before any request is built, since the
        // endpoint path needs the user id.
        if(accountManager.getUser() == null) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "User must be connected to rate cyclability");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new RateCyclabilityFailedEvent(failure));
            }
            return;
        }

        // The rating is wrapped in the request payload shape the contract sends as the body.
        CyclabilityRatingPayload requestPayload = new CyclabilityRatingPayload(cyclability);

        // Creation is not retried: any failure, retryable or not, goes straight to the callback or
        // bus.
        this.client.createCyclabilityRating(accountManager.getUser().getId(), requestPayload)
                .enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<CyclabilityRatingPayload>() {
                    @Override
                    public void onSuccess(CyclabilityRatingPayload payload) {

                        // The server's response payload, not the submitted rating, becomes the
                        // result.
                        CyclabilityRating cyclabilityRating = payload.toCyclabilityRating();

                        if (callback != null) {
                            callback.onSuccess(cyclabilityRating);
                        } else {
                            bus.post(new RateCyclabilitySuccessEvent(cyclabilityRating));
                        }
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {

                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new RateCyclabilityFailedEvent(failure));
                        }
                    }
                }));
    }


    @Override
    public void getUserCyclabilityRating(final NornetorCallback<List<CyclabilityRating>> callback) {
        getUserCyclabilityRating(callback, 0);
    }

    private void getUserCyclabilityRating(final NornetorCallback<List<CyclabilityRating>> callback, final int tryNumber) {

        // Retries re-enter this method, so the connected-user check runs again on every attempt. A
        // user who disconnects between attempts ends the retries with this failure.
        if(accountManager.getUser() == null) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "User must be connected to retrieve his cyclability ratings");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new GetMyCyclabilityRatingsFailedEvent(failure));
            }
            return;
        }

        // Lists the reports stored under the connected user's id.
        this.client
                .getCyclability(accountManager.getUser().getId())
                .enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<CyclabilityRatingListPayload>() {
                    @Override
                    public void onSuccess(CyclabilityRatingListPayload payloads) {

                        List<CyclabilityRating> cyclabilityRatings = payloads.toCyclabilityRatings();

                        if (callback != null) {
                            callback.onSuccess(cyclabilityRatings);
                        } else {
                            bus.post(new GetMyCyclabilityRatingsSuccessEvent(cyclabilityRatings));
                        }
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {

                        // Retries follow the same 0-to-3 counter as the other read methods.
                        if (failure.isRetryable() && tryNumber < 3) {
                            CyclabilityClientRetrofit.this.getUserCyclabilityRating(callback, tryNumber + 1);
                        } else {
                            if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new GetMyCyclabilityRatingsFailedEvent(failure));
                            }
                        }
                    }
                }));
    }
}
