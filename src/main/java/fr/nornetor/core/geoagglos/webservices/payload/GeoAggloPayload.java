package fr.nornetor.core.geoagglos.webservices.payload;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.GeoAggloStats;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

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
public class GeoAggloPayload {
    public long id;
    public String code;
    public String short_name;
    public String long_name;
    public double[] bounds;
    public GeoPointPayload geo_center;
    public boolean has_bss;
    public boolean has_rides;
    public boolean has_public_transport;
    public String logo;
    public String photo;
    public int order;
    public GeoAggloStatsPayload stats;

    public GeoAgglo toGeoAgglo() {
        GeoAgglo object = new GeoAgglo();
        object.id = id;
        object.code = code;
        object.shortName = short_name;
        object.longName = long_name;

        // The server array is reordered: indices 0, 2, 3, 1 are passed. For example, [a, b, c, d]
        // becomes Bounds(a, c, d, b). A null array or fewer than four values throws here.
        object.bounds = new Bounds(bounds[0], bounds[2], bounds[3], bounds[1]);

        // A missing center stays null instead of failing the conversion.
        object.center = geo_center != null ? geo_center.toGeoPoint() : null;
        object.hasBss = has_bss;
        object.hasRides = has_rides;
        object.hasPublicTransport = has_public_transport;

        object.logo = logo;
        object.photo = photo;
        // Missing stats likewise stay null.
        object.stats = stats != null ? stats.toGeoAggloStats() : null;
        object.order = order;

        return object;
    }
}
