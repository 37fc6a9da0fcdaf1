/*
 * Loads bike parkings over HTTP through Retrofit for the current zone, saves them in the
 * repository and only then reports them. The request is enqueued, and its outcome reaches the
 * inner NornetorCallback through CommonRetrofitCallback. Results go to the caller's callback when
 * one is given. Otherwise they are posted on the app bus as success or failure events.
 */
package fr.nornetor.core.parkings.webservices;

import android.content.Context;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.events.GetBikeParkingsFailedEvent;
import fr.nornetor.core.parkings.webservices.events.GetBikeParkingsSuccessEvent;
import fr.nornetor.core.parkings.webservices.payloads.BikeParkingListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class ParkingsClientRetrofit implements ParkingsClient {

    protected ParkingsContract client;

    protected Context context;
    protected Retrofit restAdapter;
    protected AppBus bus;
    protected BikeParkingRepository parkingRepository;

    public ParkingsClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, BikeParkingRepository parkingRepository) {
        this.context = context;
        this.bus = bus;
        // The contract proxy is built once in the constructor, and every loadParkings call reuses
        // it.
        this.client = restAdapter.create(ParkingsContract.class);
        this.restAdapter = restAdapter;
        this.parkingRepository = parkingRepository;
    }

    @Override
    public void loadParkings(final NornetorCallback<List<BikeParking>> callback) {

        Logs.info(this, "loadParkings");

        // The zone bounds come from Zones for this context and are passed in west, east, north,
        // south order to match the ParkingsContract parameters.
        Bounds zone = Zones.getBounds(this.context);

        this.client.getParkingsInBounds(zone.getWest(), zone.getEast(), zone.getNorth(), zone.getSouth()).enqueue(
                new CommonRetrofitCallback<>(
                        this.context,
                        new NornetorCallback<BikeParkingListPayload>() {

                            @Override
                            public void onSuccess(BikeParkingListPayload payloads) {

                                // Every payload entry is converted to a BikeParking model before
                                // anything is saved.
                                final List<BikeParking> parkings = payloads.toBikeParkings();

                                // Results are delivered once the parkings are stored
                                RepositoryTransactionListener transactionListener = new RepositoryTransactionListener() {

                                    @Override
                                    public void onTransactionEnd() {

                                        // A null callback switches delivery to the bus, so a
                                        // caller can either pass a callback or subscribe to
                                        // GetBikeParkingsSuccessEvent.
                                        if (callback != null) {
                                            callback.onSuccess(parkings);
                                        }
                                        else {
                                            bus.post(new GetBikeParkingsSuccessEvent(parkings));
                                        }
                                    }
                                };
                                // With the DBFlow repository, save clears the table first, so once
                                // it ends the store holds only the parkings from this response.
                                ParkingsClientRetrofit.this.parkingRepository.save(parkings, transactionListener);


                            }

                            @Override
                            public void onFailure(ClientFailure failure) {

                                // On failure nothing is saved, so the stored parkings and the
                                // refresh timestamp keep their previous values.
                                if (callback != null) {
                                    callback.onFailure(failure);
                                }
                                else {
                                    bus.post(new GetBikeParkingsFailedEvent(failure));
                                }
                            }
                        })

        );
    }
}
