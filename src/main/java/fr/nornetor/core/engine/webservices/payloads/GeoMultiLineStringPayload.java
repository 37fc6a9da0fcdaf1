/*
 * Turns a nested coordinate array into a GeoMultiLineString, one GeoLineString per inner array in
 * the same order. Each inner array is filled through addArray. coordinates must be set first,
 * since a null array throws NullPointerException in the loop.
 */
package fr.nornetor.core.engine.webservices.payloads;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;

public class GeoMultiLineStringPayload {
    public double[][][] coordinates;

    public GeoMultiLineString toGeoMultiLineString() {
        GeoMultiLineString multiLineString = new GeoMultiLineString();

        for (double[][] arrayCoordinate : coordinates) {
            GeoLineString lineString = new GeoLineString();

            lineString.addArray(arrayCoordinate);

            multiLineString.add(lineString);
        }

        return multiLineString;
    }
}
