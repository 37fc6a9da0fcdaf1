/*
 * Draws the user's position as a centred 28dp bitmap, swapping to a navigation marker in
 * NAVIGATION mode and optionally rotating it. Positions arrive on the bus as LocationUpdatedEvent
 * and are applied only while location autonomy is on; forceLocationChanged can set them directly.
 * With follow mode on, each applied update recentres the map. A scroll of more than 5 px turns
 * follow mode off and posts a PauseNavigationEvent. Its weight of 21 is the highest among these
 * overlays.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import javax.inject.Inject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class UserLocationOverlay extends BaseOverlay implements SortableOverlay {

    public enum Mode {DEFAULT, NAVIGATION}

    @Inject
    protected GeoLocationManager geoLocationManager;

    final protected Paint mPaint = new Paint();

    protected GeoPoint userLocation;

    protected Bitmap bmpDefaultMaker;
    protected Bitmap bmpNavigationMaker;

    protected Point scaleDefault;

    protected boolean locationAutonomyEnabled = true;   //location updates from the bus move the displayed location only when enabled.

    /**
     * When true, each applied location update that allows following recentres the map on the user.
     */
    protected boolean followLocation = false;

    protected boolean followLocationOnLowScreen = false;

    protected boolean useRotation = false;
    protected double rotationAngle = 0;

    protected Mode mode = Mode.DEFAULT;

    protected NornetorMapView mapView;

    @Override
    public int getSortableWeight() {
        return 21;
    }

    public UserLocationOverlay(Context context, NornetorMapView mapView) {
        super(context);

        this.mapView = mapView;

        // Starts from the manager's current location if there is one; otherwise userLocation stays
        // null and nothing is drawn until the first update.
        Location currentLocation = geoLocationManager.getCurrentLocation();

        if(currentLocation != null)
            userLocation = new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude());

        BitmapFactory.Options options = new BitmapFactory.Options();
        bmpDefaultMaker = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_location_marker, options);
        bmpNavigationMaker = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navigation_marker, options);

        bmpDefaultMaker = Bitmap.createScaledBitmap(bmpDefaultMaker, MapUtils.dip2px(context, 28), MapUtils.dip2px(context, 28), true);
        bmpNavigationMaker = Bitmap.createScaledBitmap(bmpNavigationMaker, MapUtils.dip2px(context, 28), MapUtils.dip2px(context, 28), true);

        // Half the 28dp bitmap size, so the centre of the drawn bitmap sits on the user's point.
        scaleDefault = new Point(MapUtils.dip2px(context, 14), MapUtils.dip2px(context, 14));
    }

    @Override
    public boolean onScroll(MotionEvent pEvent1, MotionEvent pEvent2, float pDistanceX, float pDistanceY, MapView pMapView) {
        if (followLocation) {
            // Scroll distance is the straight-line length in pixels. Moves of 3 and 4 give exactly
            // 5 and keep following; moves of 4 and 4 give about 5.66 and stop it.
            if ((Math.sqrt(Math.pow(pDistanceX, 2) + Math.pow(pDistanceY, 2)) > 5)) {
                disableFollowLocation();
                bus.post(new PauseNavigationEvent());
            }
        }
        // Returning false leaves the scroll unconsumed, so it still reaches the map.
        return false;
    }

    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        if (locationAutonomyEnabled) {
            forceLocationChanged(event.geoPoint, true);
        }
    }

    /**
     * Always updates the point and invalidates the map view. It recentres the map only when follow
     * mode is on and the caller allows it, so a caller can move the marker without moving the
     * view.
     */
    public void forceLocationChanged(fr.nornetor.core.engine.GeoPoint currentLocation, boolean allowFollowLocation) {
        Logs.debug(this, allowFollowLocation + " : " + currentLocation + " from " + Thread.currentThread().getStackTrace()[6]);

        userLocation = new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude());

        if (followLocation && allowFollowLocation) {
            mapView.navigateToCurrentLocation();
        }
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (userLocation != null) {

            Projection pj = mapView.getProjection();

            Bitmap bitmap = bmpDefaultMaker;
            Point screenCoords = new Point();

            pj.toPixels(userLocation, screenCoords);

            if (mode == Mode.NAVIGATION) {
                bitmap = bmpNavigationMaker;
            }

            // Rotation applies to whichever bitmap the mode selected, using the last angle set.
            if (useRotation) {
                bitmap = Bitmaps.RotateBitmap(bitmap, (float) rotationAngle);
            }

            canvas.drawBitmap(bitmap, screenCoords.x - scaleDefault.x, screenCoords.y - scaleDefault.y, mPaint);
        }
    }

    public void enableLocationAutonomy() {
        locationAutonomyEnabled = true;
    }

    /**
     * While this is off, bus updates are ignored and only direct forceLocationChanged calls move
     * the marker.
     */
    public void disableLocationAutonomy() {
        locationAutonomyEnabled = false;
    }

    public void enableRotation() {
        useRotation = true;
    }

    public void setRotationAngle(double angle) {
        rotationAngle = angle;
    }

    public void disableRotation() {
        useRotation = false;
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

    public GeoPoint getMyLocation() {
        return userLocation;
    }

    /**
     * Does not invalidate the map; the new marker appears on the next redraw.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
