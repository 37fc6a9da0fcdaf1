/*
 * Holds the statistics object nested in each agglomeration payload; toGeoAggloStats copies every
 * field one to one into a new GeoAggloStats, and GeoAggloPayload calls it only when stats is
 * present.
 */
package fr.nornetor.core.geoagglos.webservices.payload;

import fr.nornetor.core.geoagglos.GeoAggloStats;

public class GeoAggloStatsPayload {

    public long id;
    public long geoAgglo;
    public long nbUsers;
    public long cyclabilityDistance;
    public long nbItineraries;

    public GeoAggloStats toGeoAggloStats() {

        GeoAggloStats object = new GeoAggloStats();
        object.id = id;
        object.geoAgglo = geoAgglo;
        object.nbUsers = nbUsers;
        object.cyclabilityDistance = cyclabilityDistance;
        object.nbItineraries = nbItineraries;

        return object;
    }

}
