/*
 * Draws one bitmap at a geographic point on each map redraw. The constructor loads the bitmap at a
 * fixed dp size and precomputes a pixel offset from the chosen Mode. draw converts the point to
 * screen pixels and subtracts that offset, so the intended spot of the image sits on the point.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class MarkerOverlay extends Overlay
        implements SortableOverlay {
    protected final Paint mPaint = new Paint();
    protected Bitmap bmpMarker;
    protected Point scale;
    protected GeoPoint geoPoint;

    public MarkerOverlay(Context context, int drawableRes, Mode mode, GeoPoint geoPoint) {
        super(context);

        this.geoPoint = geoPoint;

        // size in dp
        int size = 40;
        // The three itinerary marker resources are drawn at 15 dp instead of the default 40 dp.
        if ((drawableRes == R.drawable.ic_itinerary_arrival_marker) || (drawableRes == R.drawable.ic_itinerary_departure_marker) || (drawableRes == R.drawable.ic_itinerary_step_marker)) {
            size = 15;
        }

        bmpMarker = Bitmaps.getBitmap(context, drawableRes, MapUtils.dip2px(context, size), MapUtils.dip2px(context, size));

        if (mode == Mode.CENTER) {
            // CENTER shifts by half the size on both axes, centring the bitmap on the point; TOP
            // shifts by the full height, putting its bottom centre there. If 40 dp converts to 80
            // px, CENTER offsets by (40, 40) and TOP by (40, 80).
            scale = new Point((int) MapUtils.dip2px(context, size / 2.0f), (int) MapUtils.dip2px(context, size / 2.0f));
        } else // Mode.TOP
        {
            scale = new Point((int) MapUtils.dip2px(context, size / 2.0f), (int) MapUtils.dip2px(context, size));
        }
    }

    public MarkerOverlay(Context context, GeoPoint geoPoint) {
        this(context, R.drawable.ic_marker_green, Mode.TOP, geoPoint);
    }

    public MarkerOverlay(Context context, int drawable, GeoPoint geoPoint) {
        this(context, drawable, Mode.TOP, geoPoint);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // A null point draws nothing; the projection is queried on every draw, so the marker
        // follows pans and zooms.
        if (geoPoint != null) {
            final Projection pj = mapView.getProjection();
            final Point p = new Point();
            pj.toPixels(geoPoint, p);
            canvas.drawBitmap(bmpMarker, p.x - scale.x, p.y - scale.y, mPaint);
        }
    }

    @Override
    public int getSortableWeight() {
        return 20;
    }

    public enum Mode {
        CENTER, TOP
    }
}
