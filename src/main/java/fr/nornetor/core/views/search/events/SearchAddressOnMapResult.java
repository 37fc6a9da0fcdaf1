/*
 * An event carrying one public, mutable GeoAddress, set from the constructor argument.
 */
package fr.nornetor.core.views.search.events;

import fr.nornetor.core.engine.GeoAddress;

public class SearchAddressOnMapResult {
    public GeoAddress address;

    public SearchAddressOnMapResult(GeoAddress address) {
        this.address = address;
    }
}
