/*
 * Turns a free-text address into a GeoAddress through the platform Geocoder, one AsyncTask per
 * call. doInBackground returns the first match or null, and onPostExecute turns that into exactly
 * one callback: onSuccess with the match or onFailure with NOT_FOUND.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Logs;

import java.io.IOException;
import java.util.List;

/**
 * Geocodes with the platform's {@link Geocoder}, off the main thread; the callback is called on the main thread.
 */
public class NativeGeocodingClient implements GeocodingClient {

    protected Context context;

    public NativeGeocodingClient(Context context) {
        this.context = context;
    }

    @Override
    public void geocode(final String address, final NornetorCallback<GeoAddress> callback) {
        new AsyncTask<Void, Void, GeoAddress>() {

            @Override
            protected GeoAddress doInBackground(Void... params) {
                try {
                    // Asks for at most one match; the address text is passed on as given, not as
                    // the Geocoder formats it.
                    List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        return new GeoAddress(address, addresses.get(0).getLatitude(), addresses.get(0).getLongitude(), 0);
                    }
                } catch (IOException e) {
                    // An I/O failure is only logged and falls through to null, reaching the
                    // callback the same way as no match.
                    Logs.error(this, e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(GeoAddress geoAddress) {
                if (geoAddress != null) {
                    callback.onSuccess(geoAddress);
                } else {
                    // No match, an empty result and a lookup error all end here as a NOT_FOUND
                    // failure.
                    callback.onFailure(ClientFailure.failureType(ClientFailure.Type.NOT_FOUND));
                }
            }
        }.execute();
    }
}
