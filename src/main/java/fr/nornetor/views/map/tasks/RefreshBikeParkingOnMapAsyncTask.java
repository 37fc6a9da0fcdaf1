/*
 * Fetches the bike parkings within the bounds given at construction on AsyncTask's worker thread,
 * then hands the list to the map view's bike parking manager on the UI thread. A null list clears
 * that manager instead of displaying anything.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh BikeParkings on the map.
 */
public class RefreshBikeParkingOnMapAsyncTask extends AsyncTask<String, Void, List<BikeParking>> {

	private Bounds bounds = null;
	private final BikeParkingRepository bikeParkingRepository;
	/**
	 * Weak so a pending task does not keep the map view alive; onPostExecute skips all work once
	 * the view has been collected.
	 */
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshBikeParkingOnMapAsyncTask(NornetorMapView mapView, Bounds bounds, BikeParkingRepository bikeParkingRepository) {
		this.bounds = bounds;
		this.bikeParkingRepository = bikeParkingRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<BikeParking> doInBackground(String... params) {
		return bikeParkingRepository.inBounds(bounds);
	}

	@Override
	protected void onPostExecute(List<BikeParking> bikeParkings) {
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (bikeParkings != null) {
				mapView.getBikeParkingManager().display(bikeParkings);
			} else {
				mapView.getBikeParkingManager().clear();
			}
		}
	}

}
