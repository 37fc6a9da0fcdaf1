/*
 * An event that carries the selected address and a zoom flag in public fields. The one-argument
 * form sets the flag to false.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Send when an address is selected
 */
public class OnAddressSelectedEvent {
    public OnAddressSelectedEvent(GeoAddress geoAddress) {
        this(geoAddress, false);
    }
    public OnAddressSelectedEvent(GeoAddress geoAddress, boolean zoom) {
        this.geoAddress = geoAddress;
        this.zoom = zoom;
    }
    public GeoAddress geoAddress;
    public boolean zoom = false;
}
