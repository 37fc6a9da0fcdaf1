package fr.nornetor.views.map.renderers;

import fr.nornetor.core.parkings.BikeParking;

/**
 * Renderer for BikeParking.
 */
public interface BikeParkingModelMapRenderer extends MapViewModelRenderer<BikeParking> {
	
}
