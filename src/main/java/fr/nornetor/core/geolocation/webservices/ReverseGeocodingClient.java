/*
 * Contract for turning a latitude and longitude into a GeoAddress, with the result delivered
 * through a NornetorCallback.
 */
package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;

public interface ReverseGeocodingClient {

    void reverseGeocode(double latitude, double longitude, NornetorCallback<GeoAddress> callback);

}
