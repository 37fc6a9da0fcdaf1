/*
 * Fetches the rides within a bounds on a background thread and displays them through the map
 * view's ride manager on the UI thread, clearing that manager when the list is null.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh Rides on the map.
 */
public class RefreshRidesOnMapAsyncTask extends AsyncTask<String, Void, List<Ride>> {

	/**
	 * Protected and not final, so subclasses or classes in this package can read or replace it;
	 * the value present when doInBackground runs is the one queried.
	 */
	protected Bounds bounds = null;
	private final RideRepository rideRepository;
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshRidesOnMapAsyncTask(NornetorMapView mapView, Bounds bounds, RideRepository rideRepository) {
		this.bounds = bounds;
		this.rideRepository = rideRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<Ride> doInBackground(String... params)
	{
		return rideRepository.inBounds(bounds);
	}

	@Override
	protected void onPostExecute(List<Ride> rides)
	{
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (rides != null) {
				mapView.getRideManager().display(rides); // display on UI
			} else {
				mapView.getRideManager().clear();
			}
		}
	}

}
