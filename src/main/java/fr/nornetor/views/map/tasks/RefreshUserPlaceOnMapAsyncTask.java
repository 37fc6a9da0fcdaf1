/*
 * Loads all user places, with no bounds, on a background thread and displays them through the map
 * view's user place manager on the UI thread.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.views.map.NornetorMapView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Async task to refresh UserPlaces on the map.
 */
public class RefreshUserPlaceOnMapAsyncTask extends AsyncTask<Boolean, Void, List<UserPlace>>
{
	private final UserPlaceRepository userPlaceRepository;
	/**
	 * Weak so an unfinished task does not hold the map view; once the view is collected,
	 * onPostExecute does nothing.
	 */
	private final WeakReference<NornetorMapView> mapViewReference;

	public RefreshUserPlaceOnMapAsyncTask(NornetorMapView mapView, UserPlaceRepository userPlaceRepository) {
		this.userPlaceRepository = userPlaceRepository;
		this.mapViewReference = new WeakReference<NornetorMapView>(mapView);
	}

	@Override
	protected List<UserPlace> doInBackground(Boolean... params)
	{
		return userPlaceRepository.all();
	}

	@Override
	protected void onPostExecute(List<UserPlace> userPlaces)
	{
		NornetorMapView mapView = mapViewReference.get();
		if (mapView != null) {
			// A null list skips the display call and leaves the current user places shown; the
			// manager is not cleared.
			if (userPlaces != null) {
				mapView.getUserPlaceManager().display(userPlaces);
			}
		}
	}

}
