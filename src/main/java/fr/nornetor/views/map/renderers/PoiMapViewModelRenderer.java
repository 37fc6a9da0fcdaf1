package fr.nornetor.views.map.renderers;

import fr.nornetor.core.pois.Poi;

/**
 * Renderer for Poi.
 */
public interface PoiMapViewModelRenderer extends MapViewModelRenderer<Poi> {
	
}
