/*
 * Shows the user's position on the map and keeps it current from two sources: location events from
 * the app bus and bearing callbacks from GeoLocationManager. Location events update the stored
 * accuracy. While autonomy is enabled, they also move the marker through forceLocationChanged,
 * which recentres the map when follow mode is on. Bearing changes of at least three degrees are
 * stored and trigger a redraw, and the renderer reads them back through getRotation. The last
 * position set is kept so that getCurrentLocation can answer without querying the manager.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Color;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Inject;

import org.oscim.layers.LocationLayer;
import org.oscim.map.Map;
import org.oscim.renderer.LocationRenderer;

public class UserLocationLayer extends LocationLayer implements SortableLayer, LocationRenderer.Callback{

    // ----------------------------------------------------------------------------------------------------
    // Attributes
    // ----------------------------------------------------------------------------------------------------

    protected Context context;

    /**
     * Null until the first setPosition; until then getCurrentLocation falls back to the manager.
     */
    protected GeoPoint geoPoint;


    protected double bearing;

    protected double accuracy;


    /**
     * Default true; while false, bus events no longer move the marker.
     */
    protected boolean locationAutonomyEnabled = true;
    protected boolean followLocation = false;

    protected NornetorMapView mapView;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected AppBus bus;


    // ----------------------------------------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------------------------------------

    public UserLocationLayer(Context context, Map map, final NornetorMapView mapView) {

        super(map);

        locationRenderer.setShader("location_nornetor");
        locationRenderer.setShowAccuracyZoom(2);
        locationRenderer.setColor(Color.parseColor("#1976D2"));

        this.context    = context;
        this.mapView    = mapView;

        // Must run before the reads below and before bus.register, because both geoLocationManager
        // and bus are filled here.
        DependencyInjector.from(context).inject(this);


        // Set initial values
        bearing     = geoLocationManager.getCurrentOrientation();
        accuracy    = geoLocationManager.getCurrentAccuracy();


        // Add an orientation listener from GeoLocationManager
        geoLocationManager.addBearingListener("UserLocationLayer",  new GeoLocationManager.OnBearingChangedListener() {

            @Override
            public void onBearingChanged(double bearing) {

                // Check if the bearing has changed by at least 3 degrees, then update and invalidate the map view
                if(Math.abs(UserLocationLayer.this.bearing - bearing) >= 3.0d) {

                    // Reached only for changes of 3 degrees or more. With 90 stored, 92 is ignored
                    // but 93.5 is stored and redrawn, so smaller jitter never triggers a redraw.
                    UserLocationLayer.this.bearing = bearing;
                    mapView.invalidate();
                }
            }
        });


        // Finally set this instance as a Callback to locationRenderer
        locationRenderer.setCallback(this);

        // Register to Bus
        bus.register(this);
    }


    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        // Accuracy is kept even when autonomy is off, so a later forceLocationChanged call draws
        // with the latest bus accuracy.
        accuracy = event.accuracy;

        if(locationAutonomyEnabled) forceLocationChanged(event.geoPoint, true);
    }


    /**
     * Changes the current user location
     *
     * @param geoPoint the new location
     * @param applyFollowMe true if it applies the followMe mode
     */
    public void forceLocationChanged(GeoPoint geoPoint, boolean applyFollowMe) {

        setPosition(geoPoint.getLatitude(), geoPoint.getLongitude(), accuracy);
        // Recentres only when follow mode is on and the caller asks for it; the redraw below
        // happens either way.
        if(followLocation && applyFollowMe) mapView.navigateToCurrentLocation();
        mapView.invalidate();
    }


    public GeoPoint getCurrentLocation() {
        if(geoPoint != null) {
            return geoPoint;
        } else {
            return geoLocationManager.getCurrentLocationAsGeoPoint();
        }
    }


    @Override
    public boolean hasRotation() {
        return true;
    }

    @Override
    public float getRotation() {
        // The renderer draws this rotation, narrowed to float from the last bearing kept by the
        // listener.
        return (float) bearing;
    }

    public double getAccuracy() {
        return accuracy;
    }

    @Override
    public int getPriority() {
        return LayerPriority.USER_LOCATION_MARKER.getPriority();
    }


    @Override
    public void setPosition(double latitude, double longitude, double accuracy) {
        // Records the point before delegating, so every path that moves the marker, including
        // forceLocationChanged, also updates what getCurrentLocation returns.
        geoPoint = new GeoPoint(latitude, longitude);
        super.setPosition(latitude, longitude, accuracy);
    }

    public void enableFollowLocation() {
        followLocation = true;
    }

    public boolean isFollowLocationEnabled() {
        return followLocation;
    }

    public void disableFollowLocation() {
        followLocation = false;
    }

    public void enableLocationAutonomy() {
        locationAutonomyEnabled = true;
    }

    public void disableLocationAutonomy() {
        locationAutonomyEnabled = false;
    }
}
