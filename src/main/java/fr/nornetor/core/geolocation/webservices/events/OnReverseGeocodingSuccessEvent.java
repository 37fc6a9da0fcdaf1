/*
 * Bus event carrying the GeoAddress found by a reverse geocoding request made without a callback.
 */
package fr.nornetor.core.geolocation.webservices.events;

import fr.nornetor.core.engine.GeoAddress;

public class OnReverseGeocodingSuccessEvent {

    public GeoAddress geoAddress;

    public OnReverseGeocodingSuccessEvent(GeoAddress geoAddress) {
        this.geoAddress = geoAddress;
    }

}
