/*
 * Fetches the bike stations within the construction bounds in the background. On the UI thread it
 * displays them through the map view's bike station manager. If any station reports it is not up
 * to date, it then asks the availability updater service to load data near the map's current
 * center. A null list clears the manager instead.
 */
package fr.nornetor.views.map.tasks;

import android.content.Context;
import android.os.AsyncTask;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService_;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh BikeStations on the map. Updates station status if
 * needed.
 */
public class RefreshBikeStationOnMapAsyncTask extends AsyncTask<Boolean, Void, List<BikeStation>> {

	private final Bounds bounds;
	private final BikeStationRepository bikeStationRepository;
	private final WeakReference<NornetorMapView> mapViewReference;
	/**
	 * Used only to start the availability updater service from onPostExecute.
	 */
	private final Context context;

	public RefreshBikeStationOnMapAsyncTask(Context context, NornetorMapView mapView, Bounds bounds, BikeStationRepository bikeStationRepository) {
		this.bounds = bounds;
		this.context = context;
		this.bikeStationRepository = bikeStationRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<BikeStation> doInBackground(Boolean... params) {
		return bikeStationRepository.inBounds(bounds);
	}

	@Override
	protected void onPostExecute(List<BikeStation> bikeStations) {
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (bikeStations != null) {
				mapView.getBikeStationManager().display(bikeStations);
				// Stops at the first station that is not up to date, so the service is started at
				// most once per task: with twenty stations of which three are stale, loadNearby
				// runs once.
				for (BikeStation bikeStation : bikeStations) {
					if (!bikeStation.isUpToDate()) {
						BikeStationAvailabilityUpdaterService_.loadNearby(context, mapView.getCurrentCenter());
						break;
					}
				}
			} else {
				mapView.getBikeStationManager().clear();
			}
		}
	}

}
