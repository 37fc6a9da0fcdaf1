/*
 * Fetches the ride sets inside the current zone bounds over Retrofit and saves the converted list
 * to the ride set repository. Once that save's transaction ends, it hands the list to the callback
 * or, when the callback is null, posts GetRideSetsSuccessEvent on the app bus. Failures marked
 * retryable reissue the request with the try count raised. Other failures, and those past the
 * limit, go to the callback or out as GetRideSetsFailedEvent.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.events.GetRideSetsFailedEvent;
import fr.nornetor.core.rides.webservices.events.GetRideSetsSuccessEvent;
import fr.nornetor.core.rides.webservices.payloads.RideSetListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class RideSetClientRetrofit implements RideSetClient {

    private Context context;
    private AppBus bus;
    private RideSetContract client;
    private RideSetRepository rideSetRepository;

    public RideSetClientRetrofit(Context context,
                                 AppBus bus,
                                 Retrofit retrofit,
                                 RideSetRepository rideSetRepository) {
        this.context = context;
        this.bus = bus;
        client = retrofit.create(RideSetContract.class);
        this.rideSetRepository = rideSetRepository;
    }

    /**
     * Get ridesets
     * @param callback the callback
     */
    @Override
    public void getRideSets(final NornetorCallback<List<RideSet>> callback) {
        getRideSets(callback, 0);
    }

    /**
     * Bounds are read again on each attempt, so a retry follows any zone change. With tryNumber
     * starting at 0 and the limit at 3, at most four requests are sent.
     */
    private void getRideSets(final NornetorCallback<List<RideSet>> callback, final int tryNumber) {
        Logs.info(this, "all");
        Bounds bounds = Zones.getBounds(context);
        client.getRideSetsInBounds(bounds.west, bounds.east, bounds.north, bounds.south).enqueue(new CommonRetrofitCallback<RideSetListPayload>(context, new NornetorCallback<RideSetListPayload>() {
            @Override
            public void onSuccess(RideSetListPayload payloads) {
                final List<RideSet> rideSets = payloads.toRideSets();
                // Notifying only from onTransactionEnd keeps listeners from seeing the result
                // before the ride sets are stored.
                rideSetRepository.save(rideSets, new RepositoryTransactionListener() {
                    @Override
                    public void onTransactionEnd() {
                        if(callback != null) {
                            callback.onSuccess(rideSets);
                        } else {
                            bus.post(new GetRideSetsSuccessEvent(rideSets));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // A non-retryable failure is reported immediately, even on the first try.
                if(failure.isRetryable() && tryNumber < 3) {
                    getRideSets(callback, tryNumber + 1);
                } else if(callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetRideSetsFailedEvent(failure));
                }
            }
        }));
    }

}
