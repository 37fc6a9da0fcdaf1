/*
 * Location manager built on the platform LocationManager: startTracking registers one listener
 * with the GPS provider and every other enabled provider at 1 s and 1 m, recording each successful
 * registration in a provider list. If its own start position is still null, it also scans
 * providers for a last known fix and passes it to baseOnLocationChanged. The shared listener drops
 * network fixes that follow a GPS fix within 5 s, and provider enable or disable callbacks restart
 * tracking or prune the list. Tracking state is simply whether a LocationManager reference is
 * held.
 */
package fr.nornetor.core.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.common.events.RequestPermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NativeGeoLocationManager extends BaseGeoLocationManager {
	private LocationManager locationManager;
	/**
	 * Providers that accepted a registration in the current start, minus any later reported
	 * disabled; isGPSEnabled only checks that it is non-empty.
	 */
	private List<String> currentlyUsedLocationPoviders = new ArrayList<String>();
	/**
	 * Separate from the inherited field of the same name: only the last-known-fix scan in
	 * startTracking writes it, while baseOnLocationChanged updates the inherited one.
	 */
	private Location currentLocation;
	/**
	 * Time of the latest GPS fix, used to ignore network fixes for 5 s afterwards.
	 */
	private DateTime lastGpsUpdate;

	/* constructor */
	/**
	 * initializes the geolocalisation
	 */
	public NativeGeoLocationManager(Context context, AppBus bus) {
		super(context, bus);
	}

	public void startTracking() {
		if (isTracking())
			return;

		stopTracking();
		currentlyUsedLocationPoviders.clear();

		try {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// GPS failures are caught here: missing permission posts a permission request only if
			// fine location is not granted, and an unavailable provider is only logged.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1.0f, mLocationListener);
			currentlyUsedLocationPoviders.add(LocationManager.GPS_PROVIDER);
		} catch (SecurityException securityException) {
			// we don't got permissions

			// lets ask for localization
			final int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

			// Request the permission
			if (permission != PackageManager.PERMISSION_GRANTED) {
				Logs.error(this, "Request Permission (not askedNeeded): " + Manifest.permission.ACCESS_FINE_LOCATION);
				bus.post(new RequestPermissionEvent(Manifest.permission.ACCESS_FINE_LOCATION));
			}
		} catch (IllegalArgumentException e) {
			Logs.debug(this,
					LocationManager.GPS_PROVIDER + " location provider not available");
		}

		// Enabled providers only; this list also drives the last-known-fix scan below.
		final List<String> allLocationProviders = locationManager.getProviders(true);

		if (allLocationProviders != null) {
			for (String loc : allLocationProviders) {
				// GPS is skipped because it was requested above, and empty names are skipped too.
				if (!Strings.isNullOrEmpty(loc) && !loc.equals(LocationManager.GPS_PROVIDER)) {
					try {
						locationManager.requestLocationUpdates(loc, 1000L, 1.0f, mLocationListener);
						currentlyUsedLocationPoviders.add(loc);
					} catch (IllegalArgumentException e) {
						Logs.debug(this,
								loc + " location provider not available");
					}
				}
			}
		}

		// getting last location info from every enabled provider, to get first position information
		if (currentLocation == null) {
			// Walks the enabled providers from last to first, registering each with zero interval
			// and distance, and stops at the first one that has a last known fix.
			for (int i = allLocationProviders.size() - 1; i >= 0; i--) {
				locationManager.requestLocationUpdates(allLocationProviders.get(i), 0, 0, mLocationListener);
				currentLocation = locationManager.getLastKnownLocation(allLocationProviders.get(i));
				if (currentLocation != null) {
					break;
				}
			}
		}

		// A null currentLocation is passed on and ignored by baseOnLocationChanged.
		if (!isFakingLocation)
			baseOnLocationChanged(currentLocation);

		bus.post(new LocationManagerProviderUpdateEvent());
	}

	@Override
	public boolean isTracking() {
		return locationManager != null;
	}

	@Override
	public void enableHighAccuracy() {
	}

	@Override
	public void disableHighAccuracy() {
	}

	@Override
	public boolean isGPSEnabled() {
		// True when any provider, not only GPS, is registered and not since disabled.
		return (currentlyUsedLocationPoviders != null && currentlyUsedLocationPoviders.size() > 0);
	}

	public void stopTracking() {
		Logs.method(this);

		if (isTracking()) {
			if (locationManager != null) {
				locationManager.removeUpdates(mLocationListener);
				// Clearing the reference is what makes isTracking false and lets startTracking run
				// again.
				locationManager = null;
			}
		}
	}

	private final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location geoLocation) {
			// Example: after a GPS fix at 10 s, a network fix at 13 s is ignored while one at 16 s
			// is accepted; fixes from other providers pass straight through.
			if (geoLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
				// ignore network positions within 5 seconds of a gps position
				if (currentlyUsedLocationPoviders.contains(LocationManager.GPS_PROVIDER) &&
						lastGpsUpdate != null &&
						lastGpsUpdate.isAfter(DateTime.now().minusSeconds(5))) {
					return;
				}

			} else if (geoLocation.getProvider().equals(LocationManager.GPS_PROVIDER)) {
				lastGpsUpdate = DateTime.now();
			}

			if (!isFakingLocation)
				baseOnLocationChanged(geoLocation);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			Logs.info(this, "provider: " + provider);
			// Enabling GPS restarts tracking only if GPS is not yet in use; enabling network
			// restarts only when neither GPS nor network is in use.
			if (provider.equals(LocationManager.GPS_PROVIDER)) {
				if (!currentlyUsedLocationPoviders.contains(LocationManager.GPS_PROVIDER)) {
					stopTracking();
					startTracking();
				}
			} else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
				if (!currentlyUsedLocationPoviders.contains(LocationManager.GPS_PROVIDER)) {
					if (!currentlyUsedLocationPoviders.contains(LocationManager.NETWORK_PROVIDER)) {
						stopTracking();
						startTracking();
					}
				}
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			Logs.info(this, "provider: " + provider);
			// Only the list entry is removed; the listener stays registered with the provider
			// until stopTracking.
			currentlyUsedLocationPoviders.remove(provider);
			bus.post(new LocationManagerProviderUpdateEvent());
		}
	};
}
