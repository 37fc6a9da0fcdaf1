/*
 * Shows user places as markers on a VTM layer. refresh uses the zoom level to choose between
 * reattaching the existing layer, starting a RefreshUserPlaceOnMapAsyncTask, and hiding the layer.
 * hide detaches the layer but keeps its items, so show can restore them without a new fetch. init
 * must run first to create the layer.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.UserPlaceMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshUserPlaceOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerItem;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerLayer;

import java.util.List;

import javax.inject.Inject;

import org.oscim.map.Map;

public class UserPlaceVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements UserPlaceMapViewModelRenderer {
	@Inject protected UserPlaceRepository userPlaceRepository;
	protected UserPlaceMarkerLayer layer;

	@Override
	public void init(Context context, NornetorMapView mapView, Map map) {
		super.init(context, mapView, map);
		layer = new UserPlaceMarkerLayer(context, map);
		mapView.addLayer(layer);
	}
	
	@Override
	public void display(List<UserPlace> models) {
		// models must not be null, since its size is read first; places without a point are
		// skipped, and places already on the layer are added again.
		Logs.debug(this, "UserPlaces : "+models.size());
		for (UserPlace userPlace:models) {
			if (userPlace.getPoint() != null) {
				UserPlaceMarkerItem marker = new UserPlaceMarkerItem(context, userPlace);
				layer.addItem(marker);
			}
		}
		mapView.invalidate();
	}
	
	@Override
	public void displayDetails(UserPlace model) {
		if (model != null) {
			// layerDetails comes from the base renderer; clearing it first leaves only the latest
			// place marked.
			clearDetails();
			UserPlaceMarkerItem marker = new UserPlaceMarkerItem(context, model);
			layerDetails.addItem(marker);
		}
	}
	
	@Override
	public boolean isDisplaying() {
		return layer != null && layer.getItemList().size()>0;
	}
	
	public void show() {
		// The containsLayer check keeps repeated refreshes from adding the layer twice.
		if (layer != null && !mapView.containsLayer(layer)) {
			mapView.addLayer(layer);
		}
		mapView.invalidate();		
	}
	
	@Override
	public void refresh() {
		// At zoom 4 and above, markers already loaded are reattached and an empty layer triggers a
		// fetch; below 4 the layer is detached.
		if (mapView.getCurrentZoomLevel() >= 4) {
			if (isDisplaying()) {
				show();
			}
			else {
				new RefreshUserPlaceOnMapAsyncTask(mapView, userPlaceRepository).execute();
			}
		}
		else {
			hide();
		}
	}

	@Override
	public void hide() {
		if (layer != null) {
			mapView.removeLayer(layer);
		}
		mapView.invalidate();
	}
	
	@Override
	public void clearDetails() {
		super.clearDetails();
	}
		
	@Override
	public void clear() {
		if (layer != null) {
			layer.removeAllItems();
		}
		mapView.invalidate();
	}

	@Override
	public void setListener(NornetorMapView.Listener listener) {
	}
}
