/*
 * Shows ride sets on a VTM map as markers in a RideSetClusterLayer. Details are drawn as itinerary
 * lines, one layer per line string of the ride set's condensed geometry. refresh has no zoom or
 * area test: each call starts RefreshRideSetsOnMapAsyncTask when the manager is ready and enabled.
 * hide disables the cluster layer without removing items, and isDisplaying counts only an enabled
 * layer with items, so display re-enables it.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshRideSetsOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.RideSetClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideSetItineraryLayer;
import fr.nornetor.views.map.vtm.layers.RideSetMarker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.oscim.layers.Layer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideSetVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements RideSetMapViewModelRenderer {

	@Inject protected RideSetRepository rideSetRepository;
	@Inject protected RideSetManager rideSetManager;
	protected RideSetClusterLayer layer;
	/**
	 * Holds every itinerary layer added by displayDetails so that clearDetails can remove each one
	 * from the map.
	 */
	protected List<Layer> layerDetailsItinerary = new ArrayList<>();

	@Override
	public void init(Context context, NornetorMapView mapView, Map map) {
		super.init(context, mapView, map);
		layer = new RideSetClusterLayer(context, map);
		mapView.addLayer(layer);
	}

	@Override
	public void display(List<RideSet> models) {
		Logs.info(this, "size:" + (models != null ? models.size() : 0));
		if (models != null) {
			List<MarkerItem> markers = layer.getItemList();

			for (RideSet rideSet : models) {
				boolean found = false;
				for (MarkerItem marker : markers) {
					// Markers are matched by id. A ride set whose id is already in the layer gets
					// no new marker.
					if (((RideSetMarker) marker).getRideSet().id == rideSet.id) {
						found = true;
						break;
					}
				}
				if (!found) {
					layer.addItem(new RideSetMarker(context, rideSet));
				}
			}
			// Re-enables a layer that hide turned off, even when no marker was added.
			layer.setEnabled(true);
			mapView.invalidate();
		}
	}

	@Override
	public void displayDetails(RideSet model) {
		clearDetails();
		// Details are cleared before this check, so a null ride set or geometry leaves no
		// itinerary on the map.
		if (model == null || model.geometryCondensed == null) {
			Logs.warn(this, "rideset or its geometry is null");
			return;
		}
		// A geometry with three line strings yields three layers. Each layer gets its points
		// converted to VTM GeoPoints in order.
		for (GeoLineString lineString : model.geometryCondensed) {
			RideSetItineraryLayer itineraryLayer = new RideSetItineraryLayer(context, map, model);
			itineraryLayer.clearPath();
			itineraryLayer.setEnabled(true);
			for (GeoPoint p : lineString) {
				itineraryLayer.addPoint(new org.oscim.core.GeoPoint(p.getLatitude(), p.getLongitude()));
			}
			layerDetailsItinerary.add(itineraryLayer);
			mapView.addLayer(itineraryLayer);
		}
		mapView.invalidate();
	}

	@Override
	public boolean isDisplaying() {
		// Requiring isEnabled means that after hide this is false, although the markers are still
		// in the layer.
		return layer != null && layer.isEnabled() && layer.getItemList().size() > 0;
	}

	@Override
	public void hide() {
		if (layer != null) layer.setEnabled(false);
		mapView.invalidate();
	}

	@Override
	public void clearDetails() {
		super.clearDetails();
		// Each recorded itinerary layer is removed, and the list is then emptied so the next call
		// does not remove them again.
		for (Layer l : layerDetailsItinerary) {
			mapView.removeLayer(l);
		}
		layerDetailsItinerary.clear();
	}

	@Override
	public void clear() {
		// Removes the markers but leaves the layer's enabled state unchanged.
		if (layer != null) layer.removeAllItems();
		mapView.invalidate();
	}

	@Override
	public void refresh() {
		if (!rideSetManager.isReady()) return;
		if (!rideSetManager.isEnabled()) { clear(); return; }
		// Starts a new task on every qualifying call, whatever the zoom or the area.
		new RefreshRideSetsOnMapAsyncTask(mapView, rideSetRepository).execute();
	}

	@Override
	public void setListener(NornetorMapView.Listener listener) {
	}
}
