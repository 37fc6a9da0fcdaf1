package fr.nornetor.core.geoagglos;

/**
 * Social statistics of a geographic agglomerations.
 * See [GeoAgglo] for more details.
 */
public class GeoAggloStats {
    /**
     * This is stored inside a GeoAgglo row as a single text column, converted by
     * GeoAggloStatsConverter.
     */
    public long id;
    public long geoAgglo;              //Id of the Geo Agglomeration
    public long nbUsers;               //Number of users having cycled in the agglomeration
    public long nbItineraries;         //Number of itineraries in the agglomeration
    public long cyclabilityDistance;   //Total distance of cyclable way in the agglomeration
}
