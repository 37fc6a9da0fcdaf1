package fr.nornetor.views.map.renderers;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

/**
 * Renderer for BikeStation.
 */
public interface BikeStationMapViewModelRenderer extends MapViewModelRenderer<BikeStation> {
	
	/**
	 * Updates the bike station availabilities.
	 */
	void updateAvailabilities(List<BikeStationAvailability> bikeStationAvailabilities);
	
}
