/*
 * Drives the centre-on-my-position button: it shows whether a location fix exists and whether the
 * map is following the user, and it handles taps. centerToPosition checks GPS and the fix, may
 * switch the map's follow mode, then asks either the listener or the event bus to centre the map.
 * Bus events about location, provider changes and map scrolls feed back into refreshUi, and a user
 * scroll outside navigation ends follow mode. mapView and listener are optional and set from
 * outside; with no mapView, the follow-mode steps are skipped.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.CenterToCurrentLocationEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapCenterToPositionView extends BaseFrameLayout {

	// --------------------------------------------------------------------------------------------//
	// PUBLIC INTERFACES
	// --------------------------------------------------------------------------------------------//

	//region Public interfaces
	public interface CenterToPositionListener {
		/**
		 * Called on a tap instead of posting CenterToCurrentLocationEvent when a listener is set.
		 */
		void onCenterToPosition();
	}
	//endregion Public interfaces

	// --------------------------------------------------------------------------------------------//
	// ATTRIBUTES
	// --------------------------------------------------------------------------------------------//

	//region Fields
	protected CenterToPositionListener listener;
	/**
	 * Lock badge, shown only while the map follows the user location and a fix exists.
	 */
	protected ImageView imgCenterToPositionLock;
	protected FloatingActionButton imgCenterToPosition;
	/**
	 * Raw NornetorMapView; null until setMapView is called, and while null, follow mode is never
	 * changed here.
	 */
	protected NornetorMapView mapView = null;
	//endregion Fields

	@Inject
	protected GeoLocationManager geoLocationManager;

	@Inject
	protected NavigationManager navigationManager;

	@Inject
	protected LiveTrackerManager liveTrackerManager;

	@Inject
	protected Analytics analytics;

	// --------------------------------------------------------------------------------------------//
	// CONSTRUCTORS
	// --------------------------------------------------------------------------------------------//

	//region Constructors
	public MapCenterToPositionView(Context context) {
		super(context);
	}

	public MapCenterToPositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapCenterToPositionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	//endregion Constructors

	// --------------------------------------------------------------------------------------------//
	// PUBLIC METHODS
	// --------------------------------------------------------------------------------------------//

	//region Public methods

	public void init() {
		// Skipped in the layout editor, since refreshUi reads geoLocationManager.
		if (!isInEditMode()) {
			refreshUi();
		}
	}

	/**
	 * Handles a tap in a fixed order: GPS check, fix check, follow-mode handling, then centring.
	 * onLocationManagerUpdate accepts a null event because its body ignores the argument; in
	 * MapCenterToPositionView_ that refresh is queued on the main thread.
	 */
	public void centerToPosition() {
		// Refresh the button state before acting
		onLocationManagerUpdate(null);

		analytics.click("MapCenterToPosition");

		// Without GPS the user is told to enable it and nothing else happens. With GPS but no fix,
		// a message is shown instead.
		if (!geoLocationManager.isGPSEnabled()) {
			Dialogs.notifyGPSNeeded(uiContext);
		} else if (!geoLocationManager.hasGeoLocation()) {
			Dialogs.notify(uiContext, uiContext.getString(R.string.common_current_location_not_known));
		} else {
			// Follow mode is only toggled here outside of navigation
			if (mapView != null && !navigationManager.isNavigationStarted()) {
				// While live tracking runs, a tap turns follow mode on and still goes on to centre
				// the map.
				if (liveTrackerManager.isRunning()) {
					mapView.enableFollowUserLocation();
					refreshUi();
				} else if (mapView.isFollowingUserLocation()) {
					// A tap while already following turns follow mode off, and the map is still
					// centred below.
					mapView.disableFollowUserLocation();
				} else {
					// Otherwise, a tap when the map centre is already less than 1 from the
					// location (in distanceTo's unit) turns follow mode on and returns without
					// centring again. For example, a distance of 0.4 enables follow mode, while 25
					// falls through to centring.
					GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
					GeoPoint currentMapCenter = mapView.getCurrentCenter();
					if (currentLocation.distanceTo(currentMapCenter) < 1.) {
						mapView.enableFollowUserLocation();
						refreshUi();
						return;
					}
				}
			}

			// When a listener is set it replaces the bus event, so only one of the two centring
			// paths runs.
			if (listener != null) {
				listener.onCenterToPosition();
			} else {
				bus.post(new CenterToCurrentLocationEvent());
			}
			// Brings the lock badge in line with any follow-mode change made above.
			refreshUi();
		}
	}

	@Subscribe
	public void onLocationManagerUpdate(LocationManagerProviderUpdateEvent providerEvent) {
		refreshUi();
	}

	@Subscribe
	public void onLocationUpdate(LocationUpdatedEvent event) {
		refreshUi();
	}

	public void refreshUi() {
		// With a fix, the button uses the primary colour and the lock shows follow state. Without
		// one, the button turns grey and the lock's visibility is left unchanged.
		if (geoLocationManager.hasGeoLocation()) {
			imgCenterToPosition.setImageResource(R.drawable.ic_gps_fixed);
			imgCenterToPosition.setBackgroundColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
			if (mapView != null && mapView.isFollowingUserLocation()) {
				imgCenterToPositionLock.setVisibility(VISIBLE);
			} else {
				imgCenterToPositionLock.setVisibility(GONE);
			}
		} else {
			imgCenterToPosition.setBackgroundColor(ContextCompat.getColor(appContext, R.color.nornetor_gray));
			imgCenterToPosition.setImageResource(R.drawable.ic_gps_not_fixed);
		}
	}

	@Subscribe
	public void onMapScrolled(OnScrollEvent event) {
		if (mapView != null) {
			// Only user scrolls end follow mode, and never during navigation; scrolls flagged as
			// not from the user leave it on.
			if (!navigationManager.isNavigationStarted() && event.isUserScroll) {
				mapView.disableFollowUserLocation();
				refreshUi();
			}
		}
	}

	/**
	 * @param centerToPositionListener the current CenterToPositionListener
	 */
	public void setListener(CenterToPositionListener centerToPositionListener) {
		listener = centerToPositionListener;
	}

	/**
	 * @param nornetorMapView the current NornetorMapView
	 */
	@SuppressWarnings("unused")
	public void setMapView(NornetorMapView nornetorMapView) {
		// Until this is called, the follow-mode branches in centerToPosition and onMapScrolled are
		// skipped.
		mapView = nornetorMapView;
	}
	//endregion Public methods

}
