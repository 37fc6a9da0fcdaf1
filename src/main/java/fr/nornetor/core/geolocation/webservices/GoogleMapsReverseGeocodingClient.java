/*
 * Reverse-geocodes a latitude and longitude by calling the Google Maps geocoding JSON web service
 * through OkHttp, then turns the first result's formatted address into a GeoAddress. The request
 * is queued asynchronously, so reverseGeocode returns at once and the outcome arrives later on
 * OkHttp's callback thread. Results and failures go through onSuccess or onFail. Each of those
 * hands the outcome to the caller's callback when one is given, and otherwise posts an event on
 * the injected AppBus. The constructor runs injection, so bus is filled before any outcome can be
 * delivered.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingFailEvent;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapsReverseGeocodingClient implements ReverseGeocodingClient {

    /**
     * Read only when a caller passes a null callback, to post the success or failure event
     * instead.
     */
    @Inject protected AppBus bus;

    protected Context context;

    public GoogleMapsReverseGeocodingClient(Context context) {
        this.context = context;
        // Injection has to happen here because onFail and onSuccess post on bus whenever the
        // callback is null.
        DependencyInjector.from(context).inject(this);
    }

    @Override
    public void reverseGeocode(final double latitude, final double longitude, final NornetorCallback<GeoAddress> callback) {
        // Coordinates are concatenated with Double.toString, so 48.85 and 2.35 give
        // latlng=48.85,2.35.
        final String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=true";

        Request request = new Request.Builder()
                .url(url)
                .build();

        // A new OkHttpClient is built for each call; enqueue returns immediately and the Callback
        // runs later, off the calling thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(
                new Callback() {

                    @Override
                    public void onFailure(Call request, IOException e) {
                        // A network-level IOException, such as no connection, a timeout or a
                        // cancelled call, is reported as an UNKNOWN failure.
                        Logs.error(this, e.getMessage());
                        onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
                    }

                    @Override
                    public void onResponse(Call request, Response response) throws IOException {
                        Logs.method(this);
                        try {

                            // Reading the body can throw IOException, which this method declares
                            // and does not pass to onFail.
                            String responseBody = response.body().string();

                            JSONObject obj = new JSONObject(responseBody);
                            // Any status other than OK skips this block and ends in the UNKNOWN
                            // failure below.
                            if (obj.getString("status").equals("OK")) {

                                // Only the first result is used; an OK reply with an empty results
                                // array makes getJSONObject(0) throw JSONException, which also
                                // ends in failure.
                                JSONObject addressSet = obj.getJSONArray("results").getJSONObject(0);
                                // The GeoAddress keeps the coordinates that were requested, not
                                // any coordinates returned by the service.
                                GeoAddress geoAddress = new GeoAddress(addressSet.getString("formatted_address"), latitude, longitude);
                                Logs.debug(this, "geoAddress: " + geoAddress);
                                onSuccess(geoAddress, callback);
                                return;

                            }

                        } catch (JSONException e) {
                            // A malformed body or a missing key lands here and then falls through
                            // to onFail.
                            e.printStackTrace();
                        }
                        onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
                    }
                }
        );
    }

    /**
     * Delivers the failure to the callback, or posts it as an OnReverseGeocodingFailEvent on the
     * bus when the callback is null; exactly one of the two is used.
     */
    public void onFail(ClientFailure failure, NornetorCallback<GeoAddress> callback) {
        if (callback != null) {
            callback.onFailure(failure);
        } else {
            bus.post(new OnReverseGeocodingFailEvent(failure));
        }
    }

    /**
     * A null address is turned into an UNKNOWN failure, so neither the callback nor the bus ever
     * receives a null success.
     */
    public void onSuccess(GeoAddress geoAddress, NornetorCallback<GeoAddress> callback) {
        if (geoAddress != null) {
            if (callback != null) {
                callback.onSuccess(geoAddress);
            } else {
                bus.post(new OnReverseGeocodingSuccessEvent(geoAddress));
            }
        } else {
            this.onFail(ClientFailure.UNKNOWN, callback);
        }
    }

}
