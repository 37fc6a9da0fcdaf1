/*
 * Database entity for a bike parking: coordinates, code, shelter flag and capacity. getPoint turns
 * the coordinates into a GeoPoint.
 */
package fr.nornetor.core.parkings;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoPoint;

/**
 * This entity represents a bike parking in database.
 */
public class BikeParking extends BaseModel {

    public long id;

    public double latitude;

    public double longitude;

    public String code;

    public boolean isSheltered;

    public int capacity;

    private GeoPoint location;

    public GeoPoint getPoint() {
        // The point is built on the first call and then returned unchanged, even if latitude or
        // longitude change later.
        if (location == null) {
            location = new GeoPoint(latitude, longitude);
        }
        return location;
    }
}
