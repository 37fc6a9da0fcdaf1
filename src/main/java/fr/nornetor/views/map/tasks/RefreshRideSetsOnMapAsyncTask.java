/*
 * Loads all ride sets, without any bounds, on a background thread and displays them through the
 * map view's ride set manager on the UI thread.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh RideSets on the map.
 */
public class RefreshRideSetsOnMapAsyncTask extends AsyncTask<String, Void, List<RideSet>> {

	private final RideSetRepository rideSetRepository;
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshRideSetsOnMapAsyncTask(NornetorMapView mapView, RideSetRepository rideSetRepository) {
		this.rideSetRepository = rideSetRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<RideSet> doInBackground(String... params) {
		return rideSetRepository.all();
	}

	@Override
	protected void onPostExecute(List<RideSet> rideSets) {
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			// A null list leaves the current ride sets on screen, since no clear call is made
			// here, unlike the bounded tasks.
			if (rideSets != null) {
				mapView.getRideSetManager().display(rideSets);
			}
		}
	}

}
