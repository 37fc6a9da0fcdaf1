/*
 * Marks one ride step on the map with a background bitmap, drawing the step's order number on it
 * and centring it on the step's point. Tapping the marker opens the step's dialog through
 * RideSteps. The 22dp background is decoded once into a static field, and each marker draws its
 * number on its own copy of it.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class RideStepOverlay extends BaseMarker implements SortableOverlay {

    protected RideStep rideStep;

    protected Context context;

    private static Bitmap bmpBackground;

    protected Paint mTextPaint = new Paint();

    protected Point scale;

    public RideStepOverlay(Context context, MapView mapView, RideStep rideStep, int drawable){
        super(mapView, context);

        this.context = context;
        this.rideStep = rideStep;

        scale = new Point(MapUtils.dip2px(context, 11f), MapUtils.dip2px(context, 11f));

        setPosition(new GeoPoint(rideStep.geoPoint.getLatitude(), rideStep.geoPoint.getLongitude()));
        setAnchor(0.5F, 0.5F);
        setIcon(getMarker(context, getBackground(context), rideStep.order));

        setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                RideSteps.dialog(context, bus, imageLoader, rideStep);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    public RideStepOverlay(Context context, MapView mapView, RideStep rideStep){
        this(context, mapView, rideStep, R.drawable.ic_marker_green);
    }

    public static Bitmap getBackground(Context context) {

        if(bmpBackground == null)
            bmpBackground = Bitmaps.getScaledVectorBitmap(context, R.drawable.ic_ride_step, MapUtils.dip2px(context, 22f), MapUtils.dip2px(context, 22f));

        return bmpBackground;
    }

    public Drawable getMarker(Context context, Bitmap background, int order) {

            // The shared background is copied as a mutable bitmap. Drawing the number therefore
            // never changes the cached one used by other steps.
            Bitmap bmpBackground = background.copy(background.getConfig(), true);

            Canvas iconCanvas = new Canvas(bmpBackground);

            String text = String.valueOf(order);

            mTextPaint.setTextSize(MapUtils.dp2px(context, 13f));
            mTextPaint.setColor(ContextCompat.getColor(context, R.color.common_white));

            // descent() is positive and ascent() is negative, so the sum is negative. Subtracting
            // half of it from y moves the baseline down by half the glyph height, and adding half
            // of it to x moves the text left.
            int textHeight = (int)(mTextPaint.descent() + mTextPaint.ascent());

            float mTextAnchorU, mTextAnchorV = 0.55f;

            // Two-digit numbers are shifted to the left to stay centered
            if(order < 10) {
                mTextAnchorU = 0.5f;
            }
            else {
                mTextAnchorU = 0.35f;
            }

            // Example with a 44 px wide bitmap: order 5 starts at 22 px plus textHeight / 2, and
            // order 12 at 15.4 px plus textHeight / 2. Orders of 100 or more also use the 0.35
            // anchor.
            iconCanvas.drawText(text, mTextAnchorU * bmpBackground.getWidth() + textHeight / 2, mTextAnchorV * bmpBackground.getHeight() - textHeight / 2, mTextPaint);

            return new BitmapDrawable(context.getResources(), bmpBackground);
        }

    public RideStep getRideStep() {
        return rideStep;
    }

    @Override
    public int getSortableWeight() {
        return 19;
    }
}
