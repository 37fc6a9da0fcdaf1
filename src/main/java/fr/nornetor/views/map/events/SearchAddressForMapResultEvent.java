package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Send with the address to apply on the map
 */
public class SearchAddressForMapResultEvent {
    public GeoAddress geoAddress;

    /**
     * Keeps the address reference as given; no null check is made.
     */
    public SearchAddressForMapResultEvent(GeoAddress geoAddress) {
        this.geoAddress = geoAddress;
    }
}
