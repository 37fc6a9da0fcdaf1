/*
 * Declares bike station operations that report through a callback instead of returning a value.
 * Each method starts a request, and the result or failure arrives later through the callback it is
 * given.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

public interface BikeStationClient
{
	public abstract void loadStations(NornetorCallback<List<BikeStation>> callback);

	public abstract void getAvailability(BikeStation bikeStation, NornetorCallback<BikeStation> callback);

	/**
	 * Takes whole stations but reports a list of availabilities, whereas getAvailability reports
	 * the updated station.
	 */
	public abstract void getAvailabilities(List<BikeStation> bikeStation,
			NornetorCallback<List<BikeStationAvailability>> callback);

	public abstract void loadProviders(NornetorCallback<List<BikeStationProvider>> callback);
}
