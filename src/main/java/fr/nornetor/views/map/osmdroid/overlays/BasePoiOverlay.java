/*
 * Map marker for a single POI, placed on its coordinates, that posts a POI-selection event on the
 * bus when tapped. A static helper builds a marker drawable: it tints the category icon with its
 * colour, shrinks it to 12 dp and centres it on a copy of a given background. Bus registration and
 * unregistration come from BaseMarker.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BasePoiOverlay extends BaseMarker implements SortableOverlay {

    protected final Paint mPaint = new Paint();
    protected Context context;
    protected Poi poi;
    /**
     * Holds 6 dp converted to pixels on both axes.
     */
    protected Point scale;


    public BasePoiOverlay(Context context, MapView mapView, final Poi poi, int iconResource) {
        super(mapView, context);

        this.context = context;
        this.poi = poi;

        scale = new Point(MapUtils.dip2px(context, 6), MapUtils.dip2px(context, 6));

        setPosition(new GeoPoint(poi.latitude, poi.longitude));
        // Anchoring at the icon centre puts the middle of the icon on the POI instead of hanging
        // the icon above it.
        setAnchor(0.5f, 0.5f);

        setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // Captures the constructor's poi, so the event carries the POI this marker was
                // built for. Returning true reports the tap as handled.
                bus.post(new OnPoiSelectedEvent(poi));
                return true;
            }
        });

    }

    public BasePoiOverlay(Context context, MapView mapView, final Poi poi) {
        // Uses the green marker as the default icon resource.
        this(context, mapView, poi, R.drawable.ic_marker_green);
    }

    public static Drawable getMarker(Context context, Bitmap bitmapBackground, PoiCategoryCodes.Code.Representation representation) {
        Logs.method(BasePoiOverlay.class);

        // Draw the tinted icon centred on a copy of the background
        Bitmap bmpMarker = getBitmap(context, representation);
        // Stretched to a 12 dp square without keeping the icon's aspect ratio.
        bmpMarker = Bitmap.createScaledBitmap(bmpMarker, MapUtils.dip2px(context, 12), MapUtils.dip2px(context, 12), true);

        // A mutable copy is needed to draw on, and it leaves the caller's background unchanged so
        // that bitmap can be reused for other markers.
        Bitmap bmpBackground = bitmapBackground.copy(bitmapBackground.getConfig(), true);
        Canvas canvas = new Canvas(bmpBackground);

        // These offsets centre the icon. For example, a 40 px background and a 24 px icon give (40
        // - 24) / 2 = 8 px on each side.
        float centreX = (canvas.getWidth() - bmpMarker.getWidth()) / 2.0f;
        float centreY = (canvas.getHeight() - bmpMarker.getHeight()) / 2.0f;

        canvas.drawBitmap(bmpMarker, centreX, centreY, null);
        return new BitmapDrawable(context.getResources(), bmpBackground);
    }

    private static Bitmap getBitmap(Context context, PoiCategoryCodes.Code.Representation representation) {
        Logs.method(BasePoiOverlay.class);

        final AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();

        Drawable drawable = drawableManager.getDrawable(context, representation.getIcon());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Wrapping and mutating before Lollipop keeps the tint below from leaking into
            // drawable state shared by other uses of the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // Tints with the category colour resource, resolved to an ARGB value.
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, representation.getColor()));

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public Poi getPoi() {
        return poi;
    }

    @Override
    public int getSortableWeight() {
        return 19;
    }

}
