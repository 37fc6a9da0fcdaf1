package fr.nornetor.views.map.renderers;

import fr.nornetor.core.rides.Ride;

/**
 * Renderer for Ride.
 */
public interface RideMapViewModelRenderer extends MapViewModelRenderer<Ride> {
	
}
