package fr.nornetor.views.map.renderers;

import fr.nornetor.core.rides.RideSet;

/**
 * Renderer for Ridesets.
 */
public interface RideSetMapViewModelRenderer extends MapViewModelRenderer<RideSet> {
	
}
