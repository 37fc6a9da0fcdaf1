/*
 * Carries a LineString as a type string plus an array of [longitude, latitude] pairs.
 * toGeoLineString hands the raw array to GeoLineString.addArray. fromGeoPointList fills the array
 * from a point list, keeping the list's order.
 */
package fr.nornetor.core.engine.webservices.payloads;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public class GeoLineStringPayload {
    public String type;
    public double[][] coordinates;

    public GeoLineString toGeoLineString() {
        GeoLineString lineString = new GeoLineString();

        lineString.addArray(coordinates);

        return lineString;
    }

    public static GeoLineStringPayload fromGeoPointList(List<GeoPoint> list) {
        GeoLineStringPayload payload = new GeoLineStringPayload();
        payload.type = "LineString";
        // The array is sized from the list up front; an empty list yields a zero-length
        // coordinates array.
        payload.coordinates = new double[list.size()][2];

        int numGeoPoint = 0;
        for (GeoPoint geoPoint : list) {
            double[] location = new double[2];

            // Longitude goes first and latitude second, so index 0 is x and index 1 is y.
            location[0] = geoPoint.getLongitude();
            location[1] = geoPoint.getLatitude();

            payload.coordinates[numGeoPoint] = location;

            numGeoPoint++;
        }

        return payload;
    }
}
