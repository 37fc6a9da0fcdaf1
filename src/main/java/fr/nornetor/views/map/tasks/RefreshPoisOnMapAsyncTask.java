/*
 * Fetches the points of interest within the bounds given at construction on a background thread
 * and passes them to the map view's Poi manager on the UI thread; a null list clears that manager.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh Pois on the map.
 */
public class RefreshPoisOnMapAsyncTask extends AsyncTask<String, Void, List<Poi>> {

	private final Bounds bounds;
	private final PoiRepository poiRepository;
	/**
	 * Held weakly so the task does not keep the view alive; onPostExecute does nothing once it is
	 * collected.
	 */
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshPoisOnMapAsyncTask(NornetorMapView mapView, Bounds bounds, PoiRepository poiRepository) {
		this.bounds = bounds;
		this.poiRepository = poiRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<Poi> doInBackground(String... params) {
		return poiRepository.inBounds(bounds);
	}

	@Override
	protected void onPostExecute(List<Poi> pois) {
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (pois != null) {
				mapView.getPoiManager().display(pois);
			} else {
				mapView.getPoiManager().clear();
			}
		}
	}

}
