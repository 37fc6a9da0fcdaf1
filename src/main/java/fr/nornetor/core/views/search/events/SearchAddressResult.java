/*
 * An event holding a single public GeoAddress field, assigned in its constructor.
 */
package fr.nornetor.core.views.search.events;

import fr.nornetor.core.engine.GeoAddress;

public class SearchAddressResult {
    public GeoAddress address;

    public SearchAddressResult(GeoAddress address) {
        this.address = address;
    }
}
