package fr.nornetor.core.geoagglos.webservices.payload;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.ArrayList;
import java.util.List;

/**
 * This file contains JSON payload converter<br/>
 *
 * Payloads classes designed to convert JSON result from Nornetor server.<br/>
 *
 * To see what are converted data please see the {@link GeoAgglo} classes
 * description.<br/>
 *
 * <strong>Note:</strong> Keep optimistic on JSON data first: Start with
 * <code>{}</code>, <code>[]</code>, <code>""</code>.
 */
public class GeoAggloListPayload extends ArrayList<GeoAggloPayload> {
    /**
     * Converts the elements in order, so the result size equals the payload size. Any element that
     * fails to convert stops the whole conversion.
     */
    public List<GeoAgglo> toGeoAgglos() {
        List<GeoAgglo> objects = new ArrayList<>(this.size());
        for (GeoAggloPayload payload : this) {
            objects.add(payload.toGeoAgglo());
        }
        return objects;
    }
}
