/*
 * Draws one ride's condensed geometry as a single polyline in the main itinerary colour, and posts
 * an OnRideSelectedEvent on the bus when the line is tapped. The geometry is read when loadOverlay
 * runs, which the constructor does once; it is public so it can be called again.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class RideOverlay extends BasePolyline implements SortableOverlay{
    protected Ride ride;
    protected Context context;

    public RideOverlay(Context context, Ride ride){
        super(context);

        this.context = context;
        this.ride = ride;

        loadOverlay();
    }

    public void loadOverlay() {

        GeoMultiLineString multiLineString = ride.geometry_condensed;

        // A missing or empty geometry is only logged; the overlay then gets no points, and colour
        // and width are not set here.
        if ((multiLineString == null) || (multiLineString.isEmpty())) {
            Logs.warn(this, "Geometry_condensed incomplete");
            return;
        }

        List<GeoPoint> points = new ArrayList<>();

        // All line strings are flattened into one list, so the drawn line runs from the end of one
        // line string to the start of the next.
        for (GeoLineString lineString : multiLineString) {
            for (fr.nornetor.core.engine.GeoPoint coords : lineString) {
                points.add(new GeoPoint(coords.getLatitude(), coords.getLongitude()));
            }
        }

        Logs.debug(this, "ride:" + ride.title + " points:" + points.size());

        setColor(ContextCompat.getColor(context, R.color.itinerary_main));
        setWidth(getSizeForConfiguration(context));
        setPoints(points);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {

        Projection pj = mapView.getProjection();
        GeoPoint eventPos = (GeoPoint) pj.fromPixels((int)event.getX(), (int)event.getY());

        // The hit tolerance grows with the line width: a 5 px stroke gives 20 px.
        double tolerance = mPaint.getStrokeWidth() * 4.0;
        boolean tapped = isCloseTo(eventPos, tolerance, mapView);

        if (tapped) {
            bus.post(new OnRideSelectedEvent(ride));
        }

        // True reports the tap as handled.
        return tapped;
    }

    @Override
    public int getSortableWeight() {
        return 11;
    }
}
