package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;

import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.renderers.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.renderers.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.renderers.MapViewModelRenderer;
import fr.nornetor.views.map.renderers.PoiMapViewModelRenderer;
import fr.nornetor.views.map.renderers.ReportMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideMapViewModelRenderer;
import fr.nornetor.views.map.renderers.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.renderers.UserPlaceMapViewModelRenderer;

import java.util.List;

/**
 *
 * Nornetor map view
 *
 **/
public interface NornetorMapView<T> {
	/**
	 * T is the layer type used by addLayer, removeLayer and containsLayer.
	 */
	void setContext(Context context);

	/**
	 * set the map listener
	 *
	 * @param listener
	 */
	void setMapListener(Listener listener);

	void setUpMap();

	void zoomToGeoAddress(GeoAddress geoAddress);

	void zoomToGeoPoint(GeoPoint geoPoint);

	/**
	 * Zoom to specified boundaries
	 *
	 * @param bounds the boundaries to zoom to
	 */
	void zoomToArea(Bounds bounds);

	/**
	 * MapCenterToPositionView calls this when the user scrolls or toggles following off.
	 */
	void disableFollowUserLocation();

	void enableFollowUserLocation();

	void navigateToGeoAddress(GeoAddress geoAddress);

	void navigateToGeoPoint(GeoPoint geoPoint);

	void navigateToCurrentLocation();

	void clearMarkers();

	void displayMarkers(GeoAddress... geoAddresses);

	/**
	 * resDrawable is a drawable resource id used for the given markers.
	 */
	void displayMarkers(int resDrawable, GeoAddress... geoAddresses);

	/**
	 * @return approximate current bounds (slightly more than visible area)
	 */
	Bounds getCurrentBounds();

	/**
	 * Compared with the current location to decide whether a second press turns on follow mode.
	 */
	GeoPoint getCurrentCenter();

	int getCurrentZoomLevel();

	/**
	 * Read by MapCenterToPositionView to show its lock icon and to decide between enabling and
	 * disabling follow mode.
	 */
	boolean isFollowingUserLocation();

	/**
	 * Takes an int, while Listener.onBearingChanged reports a float.
	 */
	void setBearing(int bearing);

	RideMapViewModelRenderer getRideManager();

	MapViewModelRenderer<BikeParking> getBikeParkingManager();

	RideSetMapViewModelRenderer getRideSetManager();

	BikeStationMapViewModelRenderer getBikeStationManager();

	UserPlaceMapViewModelRenderer getUserPlaceManager();

	GeoAggloMapViewModelRenderer getGeoAggloManager();

	PoiMapViewModelRenderer getPoiManager();

	ReportMapViewModelRenderer getReportManager();

	void showUserLocation();

	void clearSelectedItem();

	/**
	 * The layer type T comes from the concrete map implementation.
	 */
	void addLayer(T layer);

	void removeLayer(T layer);

	boolean containsLayer(T layer);

	/**
	 * Display the given itineraries
	 *
	 * @param itineraries available itineraries
	 * @param mainItineraryID    which one to display first
	 */
	void displayItineraries(List<Itinerary> itineraries, String mainItineraryID);

	/**
	 * Clear all itineraries
	 */
	void clearItineraries();

	/**
	 * Display street cycability
	 */
	void displayCyclabilityStreet(CyclabilityStreet cyclabilityStreet);

	/**
	 * Display itinerary instruction marker
	 */
	void displayItineraryInstruction(GeoPoint instructionLocation);

	/**
	 * Clear itinerary instructions
	 */
	void clearItineraryInstruction();

	/**
	 * Hosts forward their own pause and resume to these two methods.
	 */
	void onPause();

	void onResume();

	void setShowCyclability(boolean showCyclability);

	void setShowFacilities(boolean showFacilities);

	void setShowBuildings(boolean showBuildings);

	void zoom();

	void zoom(int zoom);

	/**
	 * Display a navigation itinerary (no care about situation mode)
	 *
	 * @param itineraries available itineraries
	 * @param mainItineraryID    which one to display first
	 */
	void displayNavigationItinerary(List<Itinerary> itineraries, String mainItineraryID);

	/**
	 * Display cyclability intersection
	 *
	 */
	void displayCyclabilityIntersection(CyclabilityIntersection cyclabilityIntersection);

	/**
	 * Display itinerary markers
	 *
	 * @param itinerary
	 */
	void displayItineraryMarkers(Itinerary itinerary);

	void clearItineraryMarkers();

	void invalidate();

	void setMapMode(MapMode mapMode);

	void addOnTouchListener(View.OnTouchListener listener);

	/**
	 * The Android view to add to a layout.
	 */
	View getView();

	/**
	 * Callbacks from the map implementation to its host.
	 */
	public interface Listener {
		void onLongPress(GeoPoint geoPoint);

		void onSingleTap(GeoPoint geoPoint);

		void onBikeStationSelected(String bikeStationId);

		void onReportSelected(String reportId);

		void onZoom();

		/**
		 * The event's isUserScroll flag decides whether follow mode is dropped.
		 */
		void onScroll(OnScrollEvent scrollEvent);

		/**
		 * A bearing of exactly 0 lets the compass badge hide.
		 */
		void onBearingChanged(float bearing);

	}
}
