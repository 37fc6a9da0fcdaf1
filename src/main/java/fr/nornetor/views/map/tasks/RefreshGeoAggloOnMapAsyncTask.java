/*
 * Loads every GeoAgglo from the repository on a background thread, with no bounds filter, and
 * displays them through the map view's GeoAgglo manager on the UI thread. Unlike the bounded
 * tasks, a null list does not clear the manager: the current display is kept and only a log line
 * is written.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh GeoAgglos on the map.
 */
public class RefreshGeoAggloOnMapAsyncTask extends AsyncTask<String, Void, List<GeoAgglo>> {

	private final GeoAggloRepository geoAggloRepository;
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshGeoAggloOnMapAsyncTask(NornetorMapView mapView, GeoAggloRepository geoAggloRepository) {
		this.geoAggloRepository = geoAggloRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<GeoAgglo> doInBackground(String... params) {
		return geoAggloRepository.all();
	}

	@Override
	protected void onPostExecute(List<GeoAgglo> geoAgglos) {
		// The weak reference yields null after the view is collected; that case is only logged.
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			if (geoAgglos != null) {
				Logs.method(this, "display after bg retrieval");
				mapView.getGeoAggloManager().display(geoAgglos);
			}
			else {
				Logs.method(this, "GeoAgglo is null");
			}
		} else {
			Logs.method(this, "MapView is null");
		}
	}

}
