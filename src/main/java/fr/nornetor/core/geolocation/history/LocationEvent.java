/*
 * Holds one saved history point: when it was created, where it was, and three speeds, persisted by
 * DBFlow through its BaseModel base.
 */
package fr.nornetor.core.geolocation.history;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoPoint;

import org.joda.time.DateTime;

/**
 * This is location history model point class.
 */
public class LocationEvent extends BaseModel {

    public DateTime created;

    public GeoPoint location;

    public double realSpeed;

    public double averageSpeed;

    public double locationProviderSpeed;

    /**
     * The table adapter uses this constructor to create instances before filling them from a
     * cursor; it leaves created and location null.
     */
    public LocationEvent() {}

    /**
     * Public constructor.
     */
    public LocationEvent(GeoPoint location) {
        this.created = new DateTime();
        this.location = location;
        this.averageSpeed = 0.0;
        this.realSpeed = 0.0;
        this.locationProviderSpeed = 0.0;
    }

    /**
     * Returns the averaged speed, not realSpeed or the provider speed.
     */
    public double getSpeed() {
        return averageSpeed;
    }

    public String toString() {
        return "LocationEvent{" +
                "created=" + created +
                ", location=" + location +
                ", realSpeed=" + realSpeed +
                ", bikeAverageSpeed=" + averageSpeed +
                ", locationProviderSpeed=" + locationProviderSpeed +
                '}';
    }
}
