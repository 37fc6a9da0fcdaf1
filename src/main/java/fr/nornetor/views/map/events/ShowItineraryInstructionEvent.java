package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoPoint;

/**
 * Send when an itinerary instruction is selected
 */
public class ShowItineraryInstructionEvent {
    /**
     * Keeps the point reference as given; no null check is made.
     */
    public ShowItineraryInstructionEvent(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
    public GeoPoint geoPoint;
}
