/*
 * Draws rides on a VTM map in two modes: cluster markers for a list of rides, and a detail view of
 * one ride with its route lines, start and end markers, steps and points of interest. refresh uses
 * the zoom level and the stored bounds to decide whether to start a RefreshRidesOnMapAsyncTask for
 * an expanded area, or to clear the clusters instead. display and displayDetails each hand the
 * work to an AsyncTask whose onPostExecute changes the layers on the main thread. init must run
 * first so that both marker layers exist.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;
import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.RideMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshRidesOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.PoiMarker;
import fr.nornetor.views.map.vtm.layers.RideClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterMarker;
import fr.nornetor.views.map.vtm.layers.RideItineraryLayer;
import fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideStepMarker;
import fr.nornetor.views.map.vtm.layers.SimpleMarkerItem;
import fr.geovelotours.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.oscim.layers.Layer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements RideMapViewModelRenderer {
	@Inject protected RideManager rideManager;
	@Inject protected RideRepository rideRepository;
	@Inject protected SavedItineraryRepository savedItineraryRepository;
	@Inject protected PoiRepository poiRepository;
	@Inject protected PoiCategoryRepository poiCategoryRepository;
	/**
	 * Holds the cluster markers; addMarkers casts every item to RideClusterMarker, so nothing else
	 * may be added here.
	 */
	protected RideClusterLayer layer;
	protected LoadRidesAsyncTask displayTask;
	/**
	 * Markers of the ride shown in detail: departure, arrival, steps and POIs.
	 */
	protected RideItineraryMarkerLayer layerDetails;
	/**
	 * One path layer per route part, kept so that clearDetails can take each one off the map.
	 */
	protected List<Layer> layerDetailsItinerary;
	/**
	 * Area of the last fetch after expandToDisplay; null means no fetch yet or cleared, which
	 * forces the next refresh to fetch.
	 */
	protected Bounds currentBounds;
	protected LoadRideDetailsAsyncTask displayDetailsTask;
	
	@Override
	public void init(Context context, NornetorMapView mapView, Map map) {
		super.init(context, mapView, map);
		layer = new RideClusterLayer(context,map);
		mapView.addLayer(layer);

		layerDetails = new RideItineraryMarkerLayer(context, map);
		mapView.addLayer(layerDetails);
	}
	
	@Override
	public void display(List<Ride> models) {
		// Logs 0 for a null list.
		Logs.info(this, "size:"+(models!=null?models.size():0));
		// A null list is ignored and the existing markers stay; a new task replaces displayTask
		// without the previous one being cancelled.
		if (models != null) {
			displayTask = new LoadRidesAsyncTask(mapView, models);
			displayTask.execute();
		}
	}
	
	@Override
	public void displayDetails(Ride model) {
		if (model == null) {
			Logs.warn(this, "ride is null");
		}
		else {
			// Cancelling the previous detail load stops an older, slower load from drawing its
			// ride after the newer one, because a cancelled AsyncTask skips onPostExecute.
			if (displayDetailsTask != null) {
				displayDetailsTask.cancel(true);
			}	
			displayDetailsTask = new LoadRideDetailsAsyncTask(mapView, model);
			displayDetailsTask.execute();
		}
	}
	
	@Override
	public boolean isDisplaying() {
		// False before init and while the cluster layer is empty.
		return layer != null && layer.getItemList().size()>0;
	}
	
	@Override
	public void hide() {
		// Only stops a pending marker load; markers already on the layer stay visible.
		if (displayTask != null) {
			displayTask.cancel(true);
		}
	}

	
	@Override
	public void clearDetails() {
		// Stops a pending detail load, empties the detail markers, removes each route layer from
		// the map and empties the list, then redraws; any exception goes to ExceptionsHandler
		// instead of reaching the caller.
		try {
			if (displayDetailsTask != null) {
				displayDetailsTask.cancel(true);
			}
			if (layerDetails != null) {
				layerDetails.removeAllItems();
			}
			if (layerDetailsItinerary != null) {
				for (Layer l:layerDetailsItinerary) {
					mapView.removeLayer(l);
				}
				layerDetailsItinerary.clear();
			}
			mapView.invalidate();
		}
		catch(Exception ex) {
			ExceptionsHandler.handle(ex);
		}
	}


	@Override
	public void clear() {
		try {
			if (displayTask != null) {
				displayTask.cancel(true);
			}	

			if (layer != null) {
				layer.removeAllItems();
			}
			// Resetting the bounds makes the next refresh fetch even if the view has not moved.
			currentBounds = null;
			mapView.invalidate();
		}
		catch(Exception ex) {
			ExceptionsHandler.handle(ex);
		}		
	}
	
	@Override
	public void refresh() {
		// Does nothing until the manager is ready; below zoom 10, or when rides are disabled, the
		// clusters are cleared instead of fetched.
		if (rideManager.isReady()) {
			if (rideManager.isEnabled()) {
				if (mapView.getCurrentZoomLevel() >= 10) {
					boolean isInit = currentBounds == null;
					boolean isContain = (currentBounds != null && currentBounds.contains(mapView.getCurrentBounds()));	
					// Fetches on the first call, when the view has left the stored bounds, or when
					// the map view's ride manager shows nothing. Example: after a fetch the stored
					// bounds are the expanded area, so a small pan inside it keeps isContain true
					// and, with rides shown, starts no fetch; panning beyond it stores new
					// expanded bounds and fetches.
					if (isInit || !isContain || !mapView.getRideManager().isDisplaying()) {
						currentBounds = mapView.getCurrentBounds().expandToDisplay();
						new RefreshRidesOnMapAsyncTask(mapView, currentBounds, rideRepository).execute();
					}
				}
				else {
					clear();
				}
			}
			else {
				clear();
			}
		}
	}

	@Override
	public void setListener(NornetorMapView.Listener listener) {
	}
	
	/**
	 * Does no background work; it exists to run addMarkers from onPostExecute on the main thread.
	 */
	private class LoadRidesAsyncTask extends AsyncTask<String, Void, Boolean> {
    	private final WeakReference<NornetorMapView> mapViewReference;
		private final List<Ride> rides;
		
		public LoadRidesAsyncTask(NornetorMapView mapView, List<Ride> rides) {
			mapViewReference = new WeakReference<>(mapView);
			this.rides = rides;
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			return true;
		}

		/**
		 * For each ride, scans the layer's markers for one whose ride id equals it under == and
		 * adds a marker only when none matches. Example: markers exist for ids 1 and 2 and the
		 * rides are 2 and 3, so only ride 3 gets a new marker.
		 */
		private boolean addMarkers() {
			List<MarkerItem> markers = layer.getItemList();
			
			for(Ride ride: rides) {
				boolean found = false;
				for(MarkerItem marker: markers) {
					RideClusterMarker aMarker = (RideClusterMarker)marker;
					if (aMarker.getRide().id == ride.id) {
						found = true;
						break;
					}
				}
				if (found == false) {
					RideClusterMarker aMarker = new RideClusterMarker(context, ride);
					layer.addItem(aMarker);
				}			
			}
			return true;
		}
		
		@Override
    	protected void onPostExecute(Boolean result) {
			NornetorMapView mapView = mapViewReference.get();
			// addMarkers works on the renderer's layer rather than the view, so it runs even when
			// the view reference is cleared; only the redraw needs the view.
			addMarkers();
    		if (mapView != null) {
        		mapView.invalidate();
    		}
		}
	}	
	
	/**
	 * Loads one ride's route geometry and POIs in the background, then draws them in
	 * onPostExecute.
	 */
	private class LoadRideDetailsAsyncTask extends AsyncTask<String, Void, Boolean> {
    	private final WeakReference<NornetorMapView> mapViewReference;
		private final Ride ride;
		private GeoMultiLineString geometry;
		private List<Poi> pois;
		
		public LoadRideDetailsAsyncTask(NornetorMapView mapView, Ride ride) {
			mapViewReference = new WeakReference<>(mapView);
			this.ride = ride;
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// The condensed geometry is the fallback; the saved itinerary's section geometry
				// replaces it only when the saved itinerary, its itinerary and a non-empty
				// geometry all resolve, and each failure is logged.
				geometry = ride.geometry_condensed ;			

				SavedItinerary savedItinerary = savedItineraryRepository.get(ride.route_atob);
				if (savedItinerary != null) {
					Itinerary itinerary = savedItinerary.getItinerary(context);
					if (itinerary != null) {
						GeoMultiLineString sectionsGeometry = ItineraryUtils.getGeometryAsGeoMultiLineString(itinerary) ;
						if (sectionsGeometry != null && sectionsGeometry.size()>0) {
							geometry = sectionsGeometry;
						}
						else {
							Logs.warn(this, "Could not retrieve sections geometry from itinerary ("+itinerary+")");	
						}
					}
					else {
						Logs.warn(this, "Could not retrieve itinerary ("+savedItinerary+")");
					}
				}
				else {
					Logs.warn(this, "Could not retrieve saved itinerary ("+ride.route_atob+")");
				}

				Logs.debug(this, String.valueOf(geometry));
				// POIs are loaded from the ride's ids, then only those whose main category is the
				// TO_DO_TO_SEE category are kept.
				pois = poiRepository.getFromIds(ride.pois.asArray());
				
				pois = poiCategoryRepository.filterByMainCategory(poiCategoryRepository.getFromCode(PoiCategoryCodes.Code.TO_DO_TO_SEE), pois);
				
				// A null geometry returns false, so onPostExecute draws nothing.
				if (geometry == null) {
					Logs.warn(this, "geometry is null");
					return false;
				}

				return true;
			}
			catch(Exception ex) {
				ExceptionsHandler.handle(ex);
			}
			return true;
		}

		private boolean showDetails(NornetorMapView mapView) {
			try {
				// Removes the previous ride's detail layers and markers before this ride's are
				// added, then starts a new list for its route layers.
				clearDetails();
				layerDetailsItinerary = new ArrayList<>();
				if (geometry != null) {
					for (GeoLineString lineString:geometry) {
						// This local layer shadows the cluster layer field. Each part of the
						// multi-line geometry gets its own path layer, recorded in
						// layerDetailsItinerary for later removal.
						RideItineraryLayer layer = new RideItineraryLayer(context, map);
						layer.clearPath();
						layer.setEnabled(true);
						for (GeoPoint p:lineString) {
							// Converts the app's point to VTM's GeoPoint, latitude first.
							layer.addPoint(new org.oscim.core.GeoPoint(p.getLatitude(), p.getLongitude()));
						}
						layerDetailsItinerary.add(layer);
						mapView.addLayer(layer);
					}
				}
				if (ride.hasStart()) {
					SimpleMarkerItem marker = new SimpleMarkerItem(context, R.drawable.ic_itinerary_departure_marker, ride.geo_point_a);
					layerDetails.addItem(marker);
				}
				// A loop ride gets only the departure marker.
				if (ride.hasEnd() && !ride.is_loop) {
					SimpleMarkerItem marker = new SimpleMarkerItem(context, R.drawable.ic_itinerary_arrival_marker, ride.geo_point_b);
					layerDetails.addItem(marker);
				}
				
				for(RideStep rideStep: ride.steps) {
					RideStepMarker rideStepMarker = new RideStepMarker(context, rideStep);
					layerDetails.addItem(rideStepMarker);
				}
				
				for(Poi poi: pois) {
					PoiMarker overlay = new PoiMarker(context, poi);
					layerDetails.addItem(overlay);
				}
				
				
				mapView.invalidate();
			}
			catch(Exception ex) {
				ExceptionsHandler.handle(ex);
			}
			return true;
		}
		
		@Override
    	protected void onPostExecute(Boolean result) {
			NornetorMapView mapView = mapViewReference.get();
    		// Draws only when the load returned true and the view still exists; the weak reference
    		// lets the view be collected while the task runs.
    		if (result && mapView != null) {
        		showDetails(mapView);
    		}
		}
	}	
}
