/*
 * Bus event carrying the ClientFailure of a reverse geocoding request that was made without a
 * callback.
 */
package fr.nornetor.core.geolocation.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;

public class OnReverseGeocodingFailEvent {

    public ClientFailure failure;

    public OnReverseGeocodingFailEvent(ClientFailure failure) {
        this.failure = failure;
    }

}
