package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.Bounds;

/**
 * Send by a component to zoom to a specific area
 */
public class MapZoomToAreaEvent {
    public Bounds bounds;

    /**
     * The bounds are kept as given; no null check is made.
     */
    public MapZoomToAreaEvent(Bounds bounds) {
        this.bounds = bounds;
    }
}
