/*
 * Fetches rides and ride themes over Retrofit and stores each converted list in its repository. It
 * then reports to the caller's callback or, when that callback is null, posts a success or failure
 * event on the app bus. Each public method starts a private overload at try 0. A failed request
 * that the ClientFailure marks retryable reissues the same call with the count raised by one. Ride
 * requests carry the current zone bounds, read afresh on each attempt, while theme requests take
 * no parameters.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.events.GetRideThemesFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRideThemesSuccessEvent;
import fr.nornetor.core.rides.webservices.events.GetRidesFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRidesSuccessEvent;
import fr.nornetor.core.rides.webservices.payloads.RideListPayload;
import fr.nornetor.core.rides.webservices.payloads.RideThemeListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class RideClientRetrofit implements RideClient {

    private Context context;
    private AppBus bus;
    /**
     * Retrofit-generated proxy for RideContract, built once in the constructor and shared by every
     * request this client sends.
     */
    private RideContract client;
    private RideRepository rideRepository;
    private RideThemeRepository rideThemeRepository;
    private AccountManager accountManager;

    public RideClientRetrofit(Context context,
                              AppBus bus,
                              Retrofit restAdapter,
                              AccountManager accountManager,
                              RideRepository rideRepository,
                              RideThemeRepository rideThemeRepository) {
        this.context = context;
        this.bus = bus;
        client = restAdapter.create(RideContract.class);
        this.rideThemeRepository = rideThemeRepository;
        this.accountManager = accountManager;
        this.rideRepository = rideRepository;
    }

    /**
     * Get rides
     * @param callback the callback
     */
    @Override
    public void getRides(final NornetorCallback<List<Ride>> callback) {
        getRides(callback, 0);
    }

    /**
     * Retries stop once tryNumber reaches 3. A first call at 0 that keeps failing retries at 1, 2
     * and 3, so at most four requests go out before the failure is reported.
     */
    private void getRides(final NornetorCallback<List<Ride>> callback, final int tryNumber) {
        Logs.info(this, "all");
        Bounds bounds = Zones.getBounds(context);
        client.getRidesInBounds(bounds.west, bounds.east, bounds.north, bounds.south).enqueue(new CommonRetrofitCallback<RideListPayload>(context, new NornetorCallback<RideListPayload>() {
            @Override
            public void onSuccess(RideListPayload payloads) {
                final List<Ride> rides = payloads.toRides();
                // The caller is told only in onTransactionEnd, so a listener that reads the
                // repository on success finds the saved rides.
                rideRepository.save(rides, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        // A null callback switches delivery to the bus, so code listening for
                        // GetRidesSuccessEvent need not pass one.
                        if(callback != null) {
                            callback.onSuccess(rides);
                        } else {
                            bus.post(new GetRidesSuccessEvent(rides));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // A non-retryable failure skips the retry and is reported at once, whatever the
                // count.
                if(failure.isRetryable() && tryNumber < 3) {
                    getRides(callback, tryNumber + 1);
                } else if(callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetRidesFailedEvent(failure));
                }
            }
        }));
    }

    /**
     * Get ride themes
     * @param callback the callback
     */
    @Override
    public void getRideThemes(final NornetorCallback<List<RideTheme>> callback) {
        getRideThemes(callback, 0);
    }

    private void getRideThemes(final NornetorCallback<List<RideTheme>> callback, final int tryNumber) {
        Logs.info(this, "all");
        client.getThemes().enqueue(new CommonRetrofitCallback<RideThemeListPayload>(context, new NornetorCallback<RideThemeListPayload>() {
            @Override
            public void onSuccess(RideThemeListPayload payload) {
                final List<RideTheme> rideThemes = payload.toRideThemes();
                // Unlike rides, no transaction listener is passed here, and the result is reported
                // as soon as save returns.
                rideThemeRepository.save(rideThemes);
                if(callback != null) {
                    callback.onSuccess(rideThemes);
                } else {
                    bus.post(new GetRideThemesSuccessEvent(rideThemes));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                if(failure.isRetryable() && tryNumber < 3) {
                    getRideThemes(callback, tryNumber + 1);
                } else if(callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetRideThemesFailedEvent(failure));
                }
            }
        }));
    }

}
