/*
 * An event that carries the selected Poi in a public field.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.pois.Poi;

public class OnPoiSelectedEvent {
    public OnPoiSelectedEvent(Poi poi) {
        this.poi = poi;
    }
    public Poi poi;
};
