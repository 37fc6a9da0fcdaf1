/*
 * Shared state and logic for the app's location managers: subclasses feed raw fixes into
 * baseOnLocationChanged, which filters them by accuracy, stores the accepted one, saves it to
 * preferences and posts a LocationUpdatedEvent on the bus. Accessors convert the stored Location
 * into GeoAddress or GeoPoint objects and return null until a fix has been accepted. A
 * rotation-vector sensor listener turns device rotation into a 0–359 degree bearing and pushes it
 * to keyed listeners; it is registered only while at least one listener is present. Fake locations
 * enter through the same filter with a 3 m accuracy, and the isFakingLocation flag is left for
 * subclasses to check before forwarding real fixes.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.SystemClock;

import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGeoLocationManager implements GeoLocationManager {
	/**
	 * Last accepted fix; null until baseOnLocationChanged accepts one, and while it is null the
	 * conversion accessors return null and hasGeoLocation is false.
	 */
	protected Location currentLocation;
	/**
	 * Reported until the first fix is accepted; afterwards it holds the accepted fix's accuracy in
	 * meters.
	 */
	protected float currentAccuracy = 1000.0F;
	protected boolean isFakingLocation = false;
	protected boolean isLocationAvailable = false;
	protected double bearing = 0.0;

	protected Context context;
	protected AppBus bus;

	private static boolean useOrientationSensor = true;
	private Sensor sensorRotationVector;

	protected SensorManager sensorManager;

	public BaseGeoLocationManager(Context context, AppBus bus) {
		super();

		this.context = context;
		this.bus = bus;

		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorRotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
	}

	protected void baseOnLocationChanged(Location geoLocation) {
		Logs.method(this, geoLocation + "");

		if (geoLocation == null) {
			Logs.warn(this, "Location is null, not doing anything");
			return;
		}
		
		// Warning: if currentLocation is not set, accuracy is never checked
		if ((!geoLocation.hasAccuracy() || geoLocation.getAccuracy() > 20) && currentLocation != null) {
			Logs.warn(this, "Location is not accurate enough, not doing anything");
			return;
		}
		// Reached for the first fix, or for one reporting 20 m or less once a fix exists: a 15 m
		// fix is kept, while a 35 m fix or one without accuracy was dropped above and the previous
		// location stays.
		currentAccuracy = geoLocation.getAccuracy();

		currentLocation = geoLocation;

		final LocationUpdatedEvent locationUpdatedEvent = new LocationUpdatedEvent(geoLocation);
		// The accepted position is also stored under the last_known_position preference key,
		// alongside the bus event.
		Prefs.editObject(context, "last_known_position", new GeoAddress("", currentLocation.getLatitude(),
				currentLocation.getLongitude(), currentLocation.getAltitude()));
		bus.post(locationUpdatedEvent);
	}

	@Override
	public double getCurrentOrientation() {
		return bearing;
	}

	/**
	 * Keyed by caller-chosen strings; adding an existing key replaces its listener.
	 */
	public Map<String, OnBearingChangedListener> listeners = new HashMap<String, OnBearingChangedListener>();

	SensorEventListener sensorEventListener = new SensorEventListener() {
		float[] rMat = new float[9];
		float[] orientation = new float[3];

		@Override
		public void onSensorChanged(SensorEvent event) {
			SensorManager.getRotationMatrixFromVector(rMat, event.values);
			// getOrientation gives azimuth in -π..π radians; adding 360 degrees, truncating to int
			// and taking the remainder maps it to 0..359, e.g. -90° becomes 270, and 28.6° becomes
			// 388 then 28.
			bearing = (int) (Math.toDegrees(SensorManager.getOrientation(rMat, orientation)[0]) + 360) % 360;

			if (listeners.size() > 0) {
				for (OnBearingChangedListener listener : listeners.values()) {
					listener.onBearingChanged(bearing);
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	protected void startSensorListener() {
		Logs.method(this);

		// Unregistering first keeps the same listener from being registered twice when this runs
		// again.
		stopSensorListener();

		if (sensorManager != null && listeners.size() > 0) {
			sensorManager.registerListener(sensorEventListener, sensorRotationVector, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	protected void stopSensorListener() {
		Logs.method(this);

		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorEventListener, sensorRotationVector);
		}
	}

	@Override
	public void stopSensors() {
		stopSensorListener();
	}

	@Override
	public void addBearingListener(String key, OnBearingChangedListener listener) {
		listeners.put(key, listener);

		// The map is never empty right after put, so every add restarts the sensor registration.
		if (listeners.size() > 0) {
			startSensorListener();
		}
	}

	@Override
	public Location getCurrentLocation() {
		return currentLocation;
	}

	@Override
	public GeoAddress getCurrentLocationAsGeoAddress() {
		GeoAddress geoAddress;

		if (currentLocation == null) {
			geoAddress = null;
		} else {
			geoAddress = GeoAddress.currentLocation();
			geoAddress.setLatitude(currentLocation.getLatitude());
			geoAddress.setLongitude(currentLocation.getLongitude());
			geoAddress.setAltitude(currentLocation.getAltitude());
		}

		return geoAddress;
	}

	@Override
	public GeoPoint getCurrentLocationAsGeoPoint() {
		GeoPoint geoPoint;

		if (currentLocation == null) {
			geoPoint = null;
		} else {
			geoPoint = new GeoPoint();
			geoPoint.setLatitude(currentLocation.getLatitude());
			geoPoint.setLongitude(currentLocation.getLongitude());
			geoPoint.setAltitude(currentLocation.getAltitude());
		}

		return geoPoint;
	}

	@Override
	public boolean hasGeoLocation() {
		return (currentLocation != null);
	}

	@Override
	public float getCurrentAccuracy() {
		return currentAccuracy;
	}

	@Override
	public void removeBearingListener(String key) {
		OnBearingChangedListener l = listeners.get(key);
		if (l != null) {
			listeners.remove(key);
		}

		// Sensor updates stop only once the last listener is gone; removing an unknown key also
		// stops them if the map is already empty.
		if (listeners.size() == 0) {
			stopSensorListener();
		}
	}

	/**
	 * Builds a Location with 3 m accuracy, zero altitude and current clock values, so it passes
	 * the 20 m filter in baseOnLocationChanged and replaces the stored location whatever
	 * isFakingLocation holds; any exception is printed and otherwise ignored.
	 */
	@Override
	public void fakeLocation(GeoPoint geoPoint) {
		Logs.method(this);
		try {
			Location location = new Location("nornetor");
			location.setLatitude(geoPoint.getLatitude());
			location.setLongitude(geoPoint.getLongitude());
			location.setAltitude(0.0);
			location.setAccuracy(3);
			location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			location.setTime(System.currentTimeMillis());
			baseOnLocationChanged(location);
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableFakeLocation() {
		Logs.method(this);
		// Only sets the flag; subclasses read it and skip real fixes while it is true.
		isFakingLocation = true;
	}

	@Override
	public boolean isFakingLocation() {
		Logs.method(this);
		return isFakingLocation;
	}

	@Override
	public void disableFakeLocation() {
		Logs.method(this);
		isFakingLocation = false;
	}

}
