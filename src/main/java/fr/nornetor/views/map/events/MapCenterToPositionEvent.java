/*
 * An event that carries an address to centre the map on, with two zoom options. Every other
 * constructor delegates to the three-argument constructor, so the defaults (no zoom-in, zoom level
 * -1) are set in one place.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Send by a component to center the map to a specific position
 */
public class MapCenterToPositionEvent {

    public MapCenterToPositionEvent(GeoAddress geoAddress) {
        this(geoAddress, false, -1);
    }
    public MapCenterToPositionEvent(GeoAddress geoAddress, boolean zoomIn) {
        this(geoAddress, zoomIn, -1);
    }
    public MapCenterToPositionEvent(GeoAddress geoAddress, int zoomLevel) {
        this(geoAddress, false, zoomLevel);
    }
    /**
     * A bare GeoPoint is wrapped in a new GeoAddress, then it follows the one-argument GeoAddress
     * path with the same defaults.
     */
    public MapCenterToPositionEvent(GeoPoint geoPoint) {
        this(new GeoAddress(geoPoint));
    }
    public MapCenterToPositionEvent(GeoAddress geoAddress, boolean zoomIn, int zoomLevel) {
        this.geoAddress = geoAddress;
        this.zoomIn = zoomIn;
        this.zoomLevel = zoomLevel;
    }
    public GeoAddress geoAddress;
    public boolean zoomIn = false;
    /**
     * -1 is the value stored whenever the caller passes no zoom level.
     */
    public int zoomLevel = -1;
}
