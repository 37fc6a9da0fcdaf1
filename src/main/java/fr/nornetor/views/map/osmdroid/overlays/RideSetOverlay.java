/*
 * Draws a ride set's condensed geometry as one polyline in the main itinerary colour, and posts an
 * OnRideSetSelectedEvent on the bus when the line is tapped. Unlike the single-ride overlay, it
 * does not draw the geometry points themselves but the centre of each pair of consecutive points.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public class RideSetOverlay extends BasePolyline implements SortableOverlay {
    protected RideSet rideSet;
    protected Context context;

    public RideSetOverlay(Context context, RideSet rideSet){
        super(context);

        this.context = context;
        this.rideSet = rideSet;

        loadOverlay();
    }

    public void loadOverlay() {

        GeoMultiLineString multiLineString = rideSet.geometryCondensed;

        // A missing or empty geometry is logged, and the overlay is left without points, colour or
        // width.
        if ((multiLineString == null) || (multiLineString.isEmpty())) {
            Logs.warn(this, "Geometry_condensed incomplete");
            return;
        }

        // beforePoint carries over between line strings, so a centre is also taken between the
        // last point of one line string and the first of the next. With n points in total the line
        // gets n - 1 points: A, B, C give the centres of AB and BC, and a single point gives an
        // empty line.
        GeoPoint beforePoint = null;
        List<org.osmdroid.util.GeoPoint> points = new ArrayList<>();

        // Each drawn point is the middle of two consecutive geometry points
        for (GeoLineString lineString : multiLineString) {
            for (GeoPoint coords : lineString) {
                if (beforePoint != null) {
                    GeoSegment segment = new GeoSegment(beforePoint, coords);
                    GeoPoint center = segment.getCenter();
                    points.add(new org.osmdroid.util.GeoPoint(center.getLatitude(), center.getLongitude()));
                }
                beforePoint = coords;
            }
        }

        Logs.debug(this, "ride:" + rideSet.title + " points:" + points.size());

        setColor(ContextCompat.getColor(context, R.color.itinerary_main));
        setWidth(getSizeForConfiguration(context));
        setPoints(points);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        Projection pj = mapView.getProjection();
        org.osmdroid.util.GeoPoint eventPos = (org.osmdroid.util.GeoPoint) pj.fromPixels((int)event.getX(), (int)event.getY());

        // Tolerance is four times the stroke width; a 6 px stroke gives 24 px.
        double tolerance = mPaint.getStrokeWidth() * 4.0;
        boolean tapped = isCloseTo(eventPos, tolerance, mapView);

        if (tapped) {
            bus.post(new OnRideSetSelectedEvent(rideSet));
        }

        return tapped;
    }

    @Override
    public int getSortableWeight() {
        return 11;
    }
}
