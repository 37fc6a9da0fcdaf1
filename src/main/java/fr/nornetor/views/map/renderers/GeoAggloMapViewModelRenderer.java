/*
 * Binds the generic map renderer contract to GeoAgglo models, adding nothing.
 */
package fr.nornetor.views.map.renderers;

import fr.nornetor.core.geoagglos.GeoAgglo;

public interface GeoAggloMapViewModelRenderer extends MapViewModelRenderer<GeoAgglo> {

}
