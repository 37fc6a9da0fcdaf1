/*
 * Contract for a location source that tracks position, exposes the last accepted fix in several
 * forms, reports a compass bearing to keyed listeners, and can be switched to a caller-supplied
 * fake location; BaseGeoLocationManager implements the shared parts and subclasses implement
 * tracking and accuracy control.
 */
package fr.nornetor.core.geolocation;

import android.location.Location;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

public interface GeoLocationManager {
	public void stopSensors();

	public void removeBearingListener(String listener);
	public void addBearingListener(String key, OnBearingChangedListener listener);
	public void startTracking();
	public boolean isTracking();
	public void enableHighAccuracy();
	public void disableHighAccuracy();
	public boolean isGPSEnabled();
	public void stopTracking();

	/**
	 * In BaseGeoLocationManager the bearing passed here is a whole number of degrees from 0 to
	 * 359.
	 */
	public interface OnBearingChangedListener {
		void onBearingChanged(double bearing);
	}

	public double getCurrentOrientation();
	public Location getCurrentLocation();
	public GeoAddress getCurrentLocationAsGeoAddress();
	public GeoPoint getCurrentLocationAsGeoPoint();
	public boolean hasGeoLocation();
	public float getCurrentAccuracy();

	public void fakeLocation(GeoPoint geoPoint);
	public void disableFakeLocation();
	public void enableFakeLocation();
	public boolean isFakingLocation();

}
