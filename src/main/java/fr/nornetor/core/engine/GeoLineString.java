/*
 * An ordered polyline of GeoPoints, filled from coordinate pairs given longitude first and then
 * latitude.
 */
package fr.nornetor.core.engine;

import java.io.Serializable;
import java.util.ArrayList;

public class GeoLineString extends ArrayList<GeoPoint> implements Serializable {

    public void addArray(double[][] coordinatesList) {
        for (double[] coordinates : coordinatesList) {
            this.add(new GeoPoint(coordinates[1], coordinates[0]));
        }
    }
}
