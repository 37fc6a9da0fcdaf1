/*
 * Loads agglomerations from the server through a Retrofit contract, converts the payload into
 * GeoAgglo objects and saves them to the repository before reporting. Results go to the caller's
 * callback when one is given; otherwise success or failure events are posted on the application
 * bus. CommonRetrofitCallback adapts each request's outcome into the onSuccess or onFailure calls
 * below.
 */
package fr.nornetor.core.geoagglos.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.events.GetGeoAgglosFailedEvent;
import fr.nornetor.core.geoagglos.webservices.events.GetGeoAgglosSuccessEvent;
import fr.nornetor.core.geoagglos.webservices.payload.GeoAggloListPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

public class GeoAggloClientRetrofit implements GeoAggloClient {

    // ------------------------------------------
    // Member variables
    // ------------------------------------------

    /**
     * Application context.
     */
    protected Context context;

    /**
     * Application bus.
     */
    protected AppBus bus;

    /**
     * Contract to load data from API.
     */
    protected GeoAggloContract client;

    /**
     * Rest provider.
     */
    protected Retrofit restAdapter;

    /**
     * GeoAgglo repository
     */
    protected GeoAggloRepository geoAggloRepository;

    // ------------------------------------------
    // Constructor
    // ------------------------------------------

    public GeoAggloClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, GeoAggloRepository geoAggloRepository) {
        this.context = context;
        this.bus = bus;
        // The service proxy is built once from the Retrofit instance, when the client is
        // constructed.
        this.client = restAdapter.create(GeoAggloContract.class);
        this.restAdapter = restAdapter;
        this.geoAggloRepository = geoAggloRepository;
    }

    // ------------------------------------------
    // Geoagglos loading
    // ------------------------------------------

    /**
     * Retrieve the geo agglos
     */
    @Override
    public void loadGeoAgglos(final NornetorCallback<List<GeoAgglo>> callback) {
        Logs.info(this, "loadGeoAgglos");
        // enqueue runs the request asynchronously, so this method returns before any result
        // arrives.
        client.getGeoAgglos().enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<GeoAggloListPayload>() {

            @Override
            public void onSuccess(GeoAggloListPayload payloads) {

                // Process the payload
                List<GeoAgglo> geoAgglos = payloads.toGeoAgglos();

                // Save into database
                geoAggloRepository.save(geoAgglos);

                // Send event
                if (callback != null) {
                    // The repository is already updated at this point, so a caller that reads it
                    // from onSuccess sees the new data.
                    callback.onSuccess(geoAgglos);
                } else {
                    // Without a callback, bus subscribers receive the same list that was passed to
                    // save.
                    bus.post(new GetGeoAgglosSuccessEvent(geoAgglos));
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                if (callback != null) {
                    // Failures leave the repository unchanged, because save runs only in
                    // onSuccess.
                    callback.onFailure(failure);
                } else {
                    bus.post(new GetGeoAgglosFailedEvent(failure));
                }
            }
        }));
    }
}
