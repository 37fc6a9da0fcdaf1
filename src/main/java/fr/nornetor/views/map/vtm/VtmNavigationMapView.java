/*
 * Extends the VTM map view for guidance: while navigation runs, it follows the user with a tilted,
 * route-aligned camera, and it hands control back when the user drags the map. Otto bus events
 * drive it. Progress updates snap the marker onto the route, rotate and zoom the map, and clear
 * isNavigationStateTooFar. Off-track events set that flag, after which raw location updates move
 * the marker instead. Start, resume, pause and stop switch follow mode and location-layer autonomy
 * together, and onPause/onResume adjust autonomy too.
 */
package fr.nornetor.views.map.vtm;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.NavigationZooms;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Inject;

import org.oscim.core.MapPosition;
import org.oscim.core.MercatorProjection;
import org.oscim.event.Event;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

public class VtmNavigationMapView extends VtmMapView implements NornetorNavigationMapView<Layer> {

    @Inject protected GeoLocationManager geoLocationManager;
    @Inject protected NavigationManager navigationManager;

    /**
     * Set by off-track events and cleared by each progress update; while it is true, plain
     * location updates drive the marker.
     */
    protected boolean isNavigationStateTooFar = false;

    public VtmNavigationMapView(Context context) {
        super(context);

        // Dragging the map while navigation runs stops location following and posts
        // PauseNavigationEvent. Moves that happen while isUserTouchingMap is false are ignored.
        mMap.events.bind(new Map.UpdateListener() {
            @Override
            public void onMapEvent(Event e, MapPosition mapPosition) {
                if (e == Map.MOVE_EVENT) {
                    if (isUserTouchingMap && navigationManager != null &&
							navigationManager.isNavigationRunning()) {
                        userLocationLayer.disableFollowLocation();
                        bus.post(new PauseNavigationEvent());
                    }
                }
            }
        });
    }

    /**
     * Start navigation
     * This functions allow the navigation to follow user location
     */
    @Override
    public void startNavigation() {
        Logs.debug(this, "startNavigation");
        enableFollowUserLocation();
        // Location autonomy stays off during navigation; the progress and location handlers
        // instead push positions through forceLocationChanged.
        userLocationLayer.disableLocationAutonomy();
        enableFollowUserLocationOnLowScreen();

        super.setMapTilt(45);
    }

    /**
     * Updates the user location and the map orientation in the real time of the navigation
     * The Map will be rotated according to the direction of the current segment of the navigation
     */
    @Subscribe
    public void onNavigationStateUpdatedEvent(OnNavigationProgressUpdatedEvent event) {
        Logs.info(this, "onNavigationStateUpdatedEvent");
        // Any progress update means the route is tracked again, so the off-track fallback in
        // onLocationUpdatedEvent stops applying.
        isNavigationStateTooFar = false;
        if (event.state != null && navigationManager != null && navigationManager.isNavigationRunning()) {
            double rotationAngle = geoLocationManager.getCurrentOrientation();

            GeoPoint forcedLocation = event.state.realLocation;


            if (event.state != null && event.state.snappedLocation != null) {
                // The route-snapped point replaces the real fix only when the two are less than 25
                // apart by distanceTo; farther apart, the marker shows the raw position.
                if (event.state.snappedLocation.distanceTo(event.state.realLocation) < 25) {
                    forcedLocation = event.state.snappedLocation;
                    Logs.debug(this, "Attach location projection to itinerary");
                } else {
                    Logs.debug(this, "Can not attach location projection to itinerary (distance:" + event.state.snappedLocation.distanceTo(event.state.realLocation) + ")");
                }
            } else {
                Logs.debug(this, "Too Far");
            }


            // Compute map rotation corresponding to the direction defined by the current segment
            GeoPoint startMercator = new GeoPoint(
                    MercatorProjection.latitudeToY(event.state.currentSegment.start.getLatitude()),
                    MercatorProjection.longitudeToX(event.state.currentSegment.start.getLongitude()));
            // These GeoPoints hold projected y and x in place of latitude and longitude, so
            // bearingTo works on the flat Mercator plane. The bearing is taken from the segment
            // end back toward its start.
            GeoPoint endMercator = new GeoPoint(
                    MercatorProjection.latitudeToY(event.state.currentSegment.end.getLatitude()),
                    MercatorProjection.longitudeToX(event.state.currentSegment.end.getLongitude()));

            double angle = endMercator.bearingTo(startMercator);

            super.setMapOrientation((float) angle);

            //Update user location onto the map
            if (userLocationLayer != null) {
                Logs.debug(this, "ForceLocation, update: isRunning=" + navigationManager.isNavigationRunning() + ", rotation=" + rotationAngle);

                userLocationLayer.forceLocationChanged(forcedLocation,
                        navigationManager.isNavigationRunning()
                );
                // Zoom follows distanceToNextInstruction through NavigationZooms, so the camera
                // level changes as the next manoeuvre approaches.
                super.setMapZoom(NavigationZooms.fromDistance(event.state.distanceToNextInstruction));
            }
        }
    }

    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
        isNavigationStateTooFar = true;
        // Calls the location handler at once with a null event, which it never reads, so the
        // marker moves to the raw location without waiting for the next fix.
        onLocationUpdatedEvent(null);
    }

    @Subscribe
    public void onLocationUpdatedEvent(LocationUpdatedEvent event) {
        // Acts only after an off-track event, only while navigation runs, and only when the
        // location layer exists.
        if (isNavigationStateTooFar && navigationManager != null &&
                navigationManager.isNavigationRunning() && userLocationLayer != null) {
            GeoPoint forcedLocation = geoLocationManager.getCurrentLocationAsGeoPoint();

            userLocationLayer.forceLocationChanged(forcedLocation, navigationManager.isNavigationRunning());
        }
    }

    /**
     * Center the map on the user's current location
     *
     */
    @Override
    public void navigateToCurrentLocation() {
        // During active navigation the marker position from userLocationLayer is preferred, since
        // it may be the route-snapped point rather than the raw fix; otherwise the parent's
        // behaviour applies.
        if (navigationManager.isNavigationStarted() && navigationManager.isNavigationRunning()) {
            if (userLocationLayer != null && userLocationLayer.getCurrentLocation() != null) {
                Logs.debug(this, "currentLocation in navigation - Taken from userLocationLayer ");
                super.navigateToGeoPoint(userLocationLayer.getCurrentLocation());
            } else {
                Logs.debug(this, "currentLocation in navigation - navigateToCurrentLocation from parent");
                super.navigateToCurrentLocation();
            }
        } else {
            super.navigateToCurrentLocation();
        }
    }

    /**
     * Continue following user location in the current navigation
     */
    @Override
    public void resumeNavigation() {
        enableFollowUserLocation();
        enableFollowUserLocationOnLowScreen();
        userLocationLayer.disableLocationAutonomy();

        GeoPoint geoLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
        // Without a current fix, the view follows the user again but the camera waits for the next
        // progress event.
        if (geoLocation != null) {
            navigationManager.updateLocation(geoLocation);

            NavigationProgress currentState = navigationManager.getCurrentProgress();
            if (currentState != null) {
                // The handler is called directly, not through the bus, so rotation, marker and
                // zoom update synchronously from the latest progress.
                onNavigationStateUpdatedEvent(new OnNavigationProgressUpdatedEvent(currentState));
            }
        }
    }

    /**
     * Stop following the user location in the current navigation
     */
    @Override
    public void pauseNavigation() {
        // Undoes resumeNavigation's three steps, but leaves orientation and tilt as they are,
        // unlike stopNavigation.
        disableFollowUserLocation();
        disableFollowUserLocationOnLowScreen();
        userLocationLayer.enableLocationAutonomy();
    }

    /**
     * Stop current navigation
     */
    @Override
    public void stopNavigation() {
        userLocationLayer.enableLocationAutonomy();
        disableFollowUserLocation();
        disableFollowUserLocationOnLowScreen();

        // Returns to a north-up, flat camera after the 45-degree tilt set by startNavigation.
        super.setMapOrientation(0);
        super.setMapTilt(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autonomy is restored on resume only when no navigation has started, because navigation
        // keeps it off.
        if (userLocationLayer != null && !navigationManager.isNavigationStarted()) {
            userLocationLayer.enableLocationAutonomy();
        }
    }

    @Override
    public void onPause() {
        // Autonomy is switched off on every pause, whatever the navigation state; onResume turns
        // it back on only outside navigation.
        if (userLocationLayer != null) {
            userLocationLayer.disableLocationAutonomy();
        }
        super.onPause();
    }
}
