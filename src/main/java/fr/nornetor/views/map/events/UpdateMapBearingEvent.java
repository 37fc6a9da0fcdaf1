package fr.nornetor.views.map.events;

/**
 * Send to the map to update its bearing
 */
public class UpdateMapBearingEvent {

    public UpdateMapBearingEvent(int bearingAngle) {
        this.bearing = bearingAngle;
    }

    /**
     * Final, so the bearing cannot change once the event is built.
     */
    public final int bearing;
}
