/*
 * Contract for turning an address string into a GeoAddress, delivered through a NornetorCallback.
 */
package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;

public interface GeocodingClient {

    void geocode(String address, NornetorCallback<GeoAddress> callback);

}
