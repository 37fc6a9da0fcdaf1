/*
 * Location manager backed by the Google Play services fused provider, created once through
 * getInstance. startTracking builds a high-priority LocationRequest whose interval depends on the
 * high-accuracy flag, registers locationListener, derives isLocationAvailable from the provider's
 * availability task or the platform GPS provider, and feeds the cached last fix into
 * baseOnLocationChanged. Fixes arriving on the callback pass through the same method unless a fake
 * location is active, and availability changes are announced with
 * LocationManagerProviderUpdateEvent. Toggling high accuracy restarts tracking so the new interval
 * applies.
 */
package fr.nornetor.core.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.common.events.RequestPermissionEvent;

public class GooglePlayServicesGeoLocationManager extends BaseGeoLocationManager {

	/**
	 * singleton instance of this class
	 */
	private static GooglePlayServicesGeoLocationManager instance = null;

	/**
	 * Desired interval for active location updates, in milliseconds.
	 */
	public static int LOCATION_NORMAL_INTERVAL = (int) (DateUtils.SECOND_IN_MILLIS * 5);
	/**
	 * 500 ms when high accuracy is on, against 5000 ms for the normal interval.
	 */
	public static int LOCATION_ACCURATE_INTERVAL = (int) (DateUtils.SECOND_IN_MILLIS / 2);

	/**
	 * Fastest rate for active location updates, in milliseconds.
	 */
	public static int LOCATION_FASTEST_INTERVAL = (int) (DateUtils.SECOND_IN_MILLIS / 2);

	/**
	 * Smallest displacement between updates, in meters.
	 */
	public static int LOCATION_MINIMUM_MOVE = 1;

	protected FusedLocationProviderClient mLocationProviderClient;

	/**
	 * Set only after requestLocationUpdates returns without throwing and cleared by stopTracking;
	 * startTracking returns early while it is true.
	 */
	private boolean isTracking = false;
	private boolean useHighAccuracy = false;

	public void startTracking() {
		Logs.info(this, "startTracking" + " (" + (useHighAccuracy ? "highAccuracy" : "lowAccuracy") + ')');
		if (isTracking)
			return;
		stopTracking();
		if (isTracking)
			return;

		// Create the location request to start receiving updates
		final LocationRequest mLocationRequest = new LocationRequest();

		mLocationRequest.setInterval(useHighAccuracy ? LOCATION_ACCURATE_INTERVAL : LOCATION_NORMAL_INTERVAL);
		mLocationRequest.setFastestInterval(LOCATION_FASTEST_INTERVAL);
		mLocationRequest.setSmallestDisplacement(LOCATION_MINIMUM_MOVE);
		// Priority is high accuracy in both modes; only the interval changes, 500 ms or 5000 ms,
		// with updates no faster than 500 ms and only after at least 1 m of movement.
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		try {
			mLocationProviderClient.requestLocationUpdates(mLocationRequest, locationListener, null);

			isTracking = true;

			// getLocationAvailability returns a task; its result is used only when that task has
			// already completed successfully with a value, otherwise the platform GPS provider's
			// enabled state is used instead.
			if (mLocationProviderClient.getLocationAvailability() != null &&
					mLocationProviderClient.getLocationAvailability()
					                       .isComplete() && mLocationProviderClient.getLocationAvailability().isSuccessful() && mLocationProviderClient.getLocationAvailability()
							                  .getResult() !=
					                       null) {

				isLocationAvailable = mLocationProviderClient.getLocationAvailability()
				                                             .getResult()
				                                             .isLocationAvailable();
			} else {
				// fall back on the LocationManager gps provider state
				final LocationManager locationProviders = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				isLocationAvailable = locationProviders.isProviderEnabled(LocationManager.GPS_PROVIDER);
			}

			// Posted on every successful start, whatever availability value was found.
			bus.post(new LocationManagerProviderUpdateEvent());

			// The cached last fix arrives asynchronously; a failed task is only logged, and a null
			// result reaches baseOnLocationChanged, which ignores it.
			mLocationProviderClient.getLastLocation()
			                       .addOnCompleteListener(new OnCompleteListener<Location>() {

				                       @Override
				                       public void onComplete(Task<Location> task) {
					                       Logs.verbose(this,
							                       "getLastLocation: " + task.isSuccessful() + " / " + (task.isSuccessful() ? task.getResult() : task.getException()));
					                       if (task.isSuccessful()) {
						                       final Location location = task.getResult();
						                       if (!isFakingLocation)
							                       baseOnLocationChanged(location);
					                       }
				                       }
			                       });
		} catch (SecurityException securityException) {
			// Without location permission the request throws and isTracking stays false; a
			// permission request is posted only in high-accuracy mode and only when fine location
			// is not granted.
			ExceptionsHandler.handle(securityException);
			// lets ask for localization
			final int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

			if (useHighAccuracy) {
				// Request the permission
				if (permission != PackageManager.PERMISSION_GRANTED) {
					Logs.error(this, "Request Permission (not askedNeeded): " + Manifest.permission.ACCESS_FINE_LOCATION);
					bus.post(new RequestPermissionEvent(Manifest.permission.ACCESS_FINE_LOCATION));
				}
			}
		}
	}


	@Override
	public boolean isTracking() {
		return isTracking;
	}

	/**
	 * Restarting is needed because the interval is fixed inside the LocationRequest built by
	 * startTracking; calling this when already enabled does nothing.
	 */
	public void enableHighAccuracy() {
		if (!useHighAccuracy) {
			useHighAccuracy = true;
			stopTracking();
			startTracking();
		}
	}

	public void disableHighAccuracy() {
		if (useHighAccuracy) {
			useHighAccuracy = false;
			stopTracking();
			startTracking();
		}
	}

	@Override
	public boolean isGPSEnabled() {
		Logs.method(this, "" + isLocationAvailable);
		return isLocationAvailable;
	}

	public void stopTracking() {
		Logs.method(this);

		// Unregisters only when a request was made, so a second call does nothing.
		if (isTracking) {
			mLocationProviderClient.removeLocationUpdates(locationListener);
			isTracking = false;
		}
	}

	/* constructor */
	/**
	 * initializes the geolocalisation
	 */
	private GooglePlayServicesGeoLocationManager(Context context, AppBus bus) {
		super(context, bus);
		mLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
	}

	/**
	 * gets the singleton instance of this class Constructors are called only if the instance doesn't exist
	 * @return the instance of this class
	 */
	public static GooglePlayServicesGeoLocationManager getInstance(Context context, AppBus bus) {
		// Later calls return the first instance; their context and bus arguments are not used.
		Logs.method(GooglePlayServicesGeoLocationManager.class, "instance : " + (instance == null ? "null" : "exists"));
		if (instance == null) {
			instance = new GooglePlayServicesGeoLocationManager(context, bus);
		}
		return instance;
	}

	/**
	 * The same object is passed to requestLocationUpdates and removeLocationUpdates, which lets
	 * stopTracking unregister it.
	 */
	LocationCallback locationListener = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			super.onLocationResult(locationResult);

			// do not update location if we had a fake one
			if (!isFakingLocation)
				baseOnLocationChanged(locationResult.getLastLocation());

		}

		@Override
		public void onLocationAvailability(LocationAvailability locationAvailability) {
			super.onLocationAvailability(locationAvailability);

			// Compared before overwriting so the event is posted only when availability flips,
			// e.g. true to false, not on each repeated report.
			boolean hasChanged = isLocationAvailable != locationAvailability.isLocationAvailable();
			isLocationAvailable = locationAvailability.isLocationAvailable();
			if (hasChanged) {
				bus.post(new LocationManagerProviderUpdateEvent());
			}
		}
	};

}
