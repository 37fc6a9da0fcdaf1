/*
 * Holds a point as a type tag plus a two-element coordinates array ordered longitude then
 * latitude, as in a GeoJSON Point, and converts it to and from GeoPoint.
 */
package fr.nornetor.core.geolocation.webservices.payloads;

import fr.nornetor.core.engine.GeoPoint;

public class GeoPointPayload {

    public String type = "Point";
    /**
     * Always two entries: index 0 is longitude, index 1 is latitude; the getters and toString read
     * those fixed positions.
     */
    public double[] coordinates;

    public GeoPointPayload(GeoPoint location) {
        // Swaps the order on the way in: the GeoPoint's longitude goes to index 0 and its latitude
        // to index 1.
        this.coordinates = new double[]{location.getLongitude(), location.getLatitude()};
    }

    public GeoPointPayload(double latitude, double longitude) {
        // Arguments arrive latitude first but are stored longitude first, so (48.85, 2.35) becomes
        // {2.35, 48.85}.
        this.coordinates = new double[]{longitude, latitude};
    }

    // -----------------------------------------------------------------------------------------------------------------
    // region Queries
    // -----------------------------------------------------------------------------------------------------------------

    public GeoPoint toGeoPoint() {
        // Index 1 is passed first, as latitude, and index 0 second, as longitude, which undoes the
        // swap; {2.35, 48.85} gives back 48.85 and 2.35.
        return new GeoPoint(coordinates[1], coordinates[0]);
    }

    @Override
    public String toString() {
        return "LocationPayload{" +
                "type='" + type + '\'' +
                ", coordinates(lat:" + coordinates[1] + ", lon:" + coordinates[0] + ")" +
                '}';
    }

    // -----------------------------------------------------------------------------------------------------------------
    // region Getters and setters
    // -----------------------------------------------------------------------------------------------------------------

    public double getLongitude() {
        return coordinates[0];
    }

    public double getLatitude() {
        return coordinates[1];
    }

    // -----------------------------------------------------------------------------------------------------------------
    // endregion
    // -----------------------------------------------------------------------------------------------------------------
}
