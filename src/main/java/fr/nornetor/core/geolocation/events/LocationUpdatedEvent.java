/*
 * Wraps a platform Location for event delivery. At construction it copies the location's speed and
 * accuracy into fields and builds a GeoPoint from its latitude, longitude and altitude. The
 * history field stays null until setHistory attaches the matching LocationEvent.
 */
package fr.nornetor.core.geolocation.events;

import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;

/**
 * Location updated event.
 *
 */
public class LocationUpdatedEvent {

    public Location location;
    public LocationEvent history;
    public float speed;
    public float accuracy;
    public GeoPoint geoPoint;

    /**
     * Public Constructor
     * @param location New location
     */
    public LocationUpdatedEvent(Location location) {

        this.location = location;
        speed = location.getSpeed();
        accuracy = location.getAccuracy();
        geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(),
                location.getAltitude());
    }

    public void setHistory(LocationEvent history) {
        this.history = history;
    }
}
