package fr.nornetor.views.map.events;

/**
 * Send to the map to force a zoom level
 */
public class ZoomOnMapEvent {
    /**
     * The zoom is stored unchecked; any int, negative included, is passed on.
     */
    public ZoomOnMapEvent(int zoom) {
        this.zoom = zoom;
    }
    public int zoom;
}
