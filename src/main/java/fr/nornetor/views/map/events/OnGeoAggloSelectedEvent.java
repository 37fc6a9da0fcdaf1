/*
 * An event that carries the selected GeoAgglo in a single public field.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.geoagglos.GeoAgglo;

public class OnGeoAggloSelectedEvent {
    public OnGeoAggloSelectedEvent(GeoAgglo geoAgglo) {
        this.geoAgglo = geoAgglo;
    }
    public GeoAgglo geoAgglo;
};
