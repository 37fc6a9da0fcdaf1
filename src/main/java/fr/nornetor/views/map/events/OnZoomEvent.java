package fr.nornetor.views.map.events;

/**
 * Event to inform zoom changes
 */
public class OnZoomEvent {
    /**
     * The zoom level is stored as given; no range is checked here.
     */
    public int zoomLevel;
    public OnZoomEvent(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
