/*
 * Draws one join bitmap, scaled to 14dp and centred on a fixed geographic point. Its weight of 12
 * puts it just above the ride lines, which have weight 11.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class RoadJoinOverlay extends Overlay implements SortableOverlay {
    final protected Paint mPaint = new Paint();

    protected GeoPoint geoPoint;

    protected Bitmap bmpJoin;

    protected Point scale;

    @Override
    public int getSortableWeight() {
        return 12;
    }

    public RoadJoinOverlay(Context context, GeoPoint geoPoint){
        super(context);

        this.geoPoint = geoPoint;

        BitmapFactory.Options options = new BitmapFactory.Options();
        bmpJoin = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_itinerary_main_join, options);
        bmpJoin = Bitmap.createScaledBitmap(bmpJoin, MapUtils.dip2px(context, 14f), MapUtils.dip2px(context, 14f), true);

        // Half of the 14dp bitmap size. It is subtracted from the projected point so the bitmap's
        // centre, not its top-left corner, lands on that point.
        scale = new Point(MapUtils.dip2px(context, 7f), MapUtils.dip2px(context, 7f));
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {

        // A null point draws nothing.
        if (geoPoint != null) {

            Projection pj = mapView.getProjection();
            Point screenCoords = new Point();

            // The point is projected again on every draw, so the marker follows panning and
            // zooming.
            pj.toPixels(geoPoint, screenCoords);

            canvas.drawBitmap(bmpJoin, screenCoords.x - scale.x, screenCoords.y - scale.y, mPaint);
        }
    }
}
