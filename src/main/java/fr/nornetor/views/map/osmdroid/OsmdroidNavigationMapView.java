/*
 * Navigation map view that moves the user-location overlay from bus events while navigation is
 * running. A progress event turns the map to the bearing of the current itinerary segment. It also
 * places the marker on the snapped point when that point lies close to the real fix. An off-track
 * event sets isNavigationStateTooFar, and from then on plain location updates move the marker
 * until the next progress event clears the flag. The start, resume, pause and stop methods switch
 * the overlay's mode, its location autonomy and map following.
 */
package fr.nornetor.views.map.osmdroid;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;

import javax.inject.Inject;

import org.osmdroid.views.overlay.Overlay;

public class OsmdroidNavigationMapView extends OsmdroidMapView implements NornetorNavigationMapView<Overlay> {

	/** Inject member */
	@Inject 
	protected GeoLocationManager geoLocationManager;

	@Inject
	protected NavigationManager navigationManager;

	/**
	 * Set by an off-track event and cleared by every progress event; while it is true,
	 * onLocationUpdatedEvent moves the marker to the raw location.
	 */
	protected boolean isNavigationStateTooFar = false;

	public OsmdroidNavigationMapView(Context context) {
		super(context);
	}

	/** Methods Overrides**/

	@Override
	public void startNavigation(){
		Logs.debug(this, "startNavigation");
		// Turns off the overlay's location autonomy, which pauseNavigation and stopNavigation turn
		// back on.
		currentLocationOverlay.disableLocationAutonomy();
		currentLocationOverlay.enableRotation();
		enableFollowUserLocation();
		currentLocationOverlay.setMode(UserLocationOverlay.Mode.NAVIGATION);
	}

	/**
	 * Updates the position of the user, snapped to the itinerary when close enough
	 *
	 * @param event
	 */
	@Subscribe
	public void onNavigationStateUpdatedEvent(OnNavigationProgressUpdatedEvent event) { 
		Logs.info(this, "onLocationChanged");		
		// Cleared first, so any progress event ends off-track mode, even one that the check below
		// skips.
		isNavigationStateTooFar = false;

		if(event.state != null && navigationManager!=null && navigationManager.isNavigationRunning()) 
		{ 
			double rotAngle = geoLocationManager.getCurrentOrientation();

			GeoPoint locationToForce = event.state.realLocation;

			if(event.state != null && event.state.snappedLocation != null) 
			{
				// Snapping threshold: a snapped point 10 away from the real fix is shown in its
				// place, while one 40 away is not.
				if(event.state.snappedLocation.distanceTo(event.state.realLocation) < 25) 
				{
					locationToForce = event.state.snappedLocation;
					Logs.debug(this, "Attach location projection to itinerary");
				}else{
					Logs.debug(this, "Can not attach location projection to itinerary (distance:" + (event.state.snappedLocation.distanceTo(event.state.realLocation)) + ")");
				}
			}else{
				Logs.debug(this, "Too Far");
			}

			// currentSegment is dereferenced whenever a state arrives. The map turns to the
			// segment's bearing, while the marker below takes the device orientation.
			double itineraryAngle = event.state.currentSegment.start.bearingTo(event.state.currentSegment.end);

			setMapOrientation((float) itineraryAngle);

			if (currentLocationOverlay != null) {

				Logs.debug(this, "ForceLocation, update: isRunning=" + navigationManager.isNavigationRunning() + ", rotation=" + rotAngle);

				currentLocationOverlay.setRotationAngle(rotAngle);
				currentLocationOverlay.forceLocationChanged(locationToForce, navigationManager.isNavigationRunning());
			}
		}
	}

	@Subscribe
	public void onNavigationOffTrack(OnNavigationOffTrackEvent event) 
	{
		isNavigationStateTooFar = true;
		// Passing null works because the handler reads location and orientation from
		// geoLocationManager, not from the event, so the marker moves at once without waiting for
		// the next fix.
		onLocationUpdatedEvent(null);
	}

	@Subscribe
	public void onLocationUpdatedEvent(LocationUpdatedEvent event) {

		if(navigationManager!=null && navigationManager.isNavigationRunning()) {

			// Outside off-track mode the progress handler places the marker, so plain location
			// updates are ignored here.
			if(isNavigationStateTooFar) {
				if (currentLocationOverlay != null) {
					double rotAngle = geoLocationManager.getCurrentOrientation();
					GeoPoint location = geoLocationManager.getCurrentLocationAsGeoPoint();
					currentLocationOverlay.setRotationAngle(rotAngle);
					currentLocationOverlay.forceLocationChanged(location, navigationManager.isNavigationRunning());
				}
			}
		}
	}

	/**
	 * Center map position on the user's current location
	 */
	@Override
	public void navigateToCurrentLocation() {

		if(navigationManager.isNavigationStarted() && navigationManager.isNavigationRunning()) {
			Logs.debug(this, "currentLocation in navigation");

			// During navigation the overlay may hold the snapped location, so the map centres on
			// the point the marker shows.
			if(currentLocationOverlay!=null && currentLocationOverlay.getMyLocation()!=null) {
				getController().animateTo(currentLocationOverlay.getMyLocation());
			} else {
				super.navigateToCurrentLocation();
			}
		} else {
			super.navigateToCurrentLocation();
		}
	}

	@Override
	public void resumeNavigation() {
		enableFollowUserLocation();
		currentLocationOverlay.disableLocationAutonomy();
		currentLocationOverlay.setMode(UserLocationOverlay.Mode.NAVIGATION);
	}

	@Override
	public void pauseNavigation() {
		disableFollowUserLocation();
		currentLocationOverlay.enableLocationAutonomy();
		currentLocationOverlay.setMode(UserLocationOverlay.Mode.DEFAULT);	
	}

	@Override
	public void stopNavigation() {
		// Reverses startNavigation and resets the map orientation to 0.
		currentLocationOverlay.enableLocationAutonomy();
		currentLocationOverlay.disableRotation();
		disableFollowUserLocation();
		currentLocationOverlay.setMode(UserLocationOverlay.Mode.DEFAULT);
		
		setMapOrientation(0);
	}

	/** {@inheritDoc} */	
	@Override
	public void onResume() {
		super.onResume();

		if(currentLocationOverlay!=null) {
			// Autonomy is turned back on only after the parent has resumed.
			currentLocationOverlay.enableLocationAutonomy();
		}
	}
	
	/** {@inheritDoc} */	
	@Override
	public void onPause() {

		if(currentLocationOverlay!=null) {
			// Autonomy is turned off before the parent pauses, the reverse of onResume.
			currentLocationOverlay.disableLocationAutonomy();
		}

		super.onPause();	
	}
}
