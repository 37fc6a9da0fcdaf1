/*
 * Holds how many units of a route fall on discouraged, normal and recommended roads, plus a total,
 * and copies them into RoadTypeDistances.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.itinerary.RoadTypeDistances;

public class RoadTypeDistancesPayload {

    // Length of discouraged roads
    public int discouragedRoads;

    // Length of normal roads
    public int normalRoads;

    // Length of recommended roads
    public int recommendedRoads;

    // Length of the road
    public int total;

    /**
     * The total is copied as sent, not computed from the three road counts, so it may not equal
     * their sum.
     */
    public RoadTypeDistances toItineraryDistances() {

        RoadTypeDistances distances = new RoadTypeDistances();
        distances.discouragedRoads = this.discouragedRoads;
        distances.normalRoads = this.normalRoads;
        distances.recommendedRoads = this.recommendedRoads;
        distances.total = this.total;

        return distances;
    }

    @Override
    public String toString() {

        return "ItineraryDistancesPayload{" +
                "discouragedRoads=" + discouragedRoads +
                ", normalRoads=" + normalRoads +
                ", recommendedRoads=" + recommendedRoads +
                ", total=" + total +
                '}';
    }
}
