/*
 * Groups POI markers on a grid 20 dp wide and draws each group as a copy of the cluster icon with
 * a label. The label is either the fixed clusterText or the group's marker count. Tapping a group
 * posts a map-centring event for its position on the injected bus. Static helpers render images
 * into bitmaps scaled to a 20 dp square.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import javax.inject.Inject;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BasePoiCluster extends GridMarkerClusterer implements SortableOverlay {

    @Inject
    protected AppBus bus;

    protected Context context;
    /**
     * Drawn on every cluster unless Strings.isNullOrEmpty reports it empty, in which case the
     * cluster's marker count is drawn instead.
     */
    protected String clusterText = "";

    public BasePoiCluster(Context context) {
        this.context = context;

        DependencyInjector.from(context).inject(this);

        this.setGridSize((int) MapUtils.dp2px(context, 20));
    }

    public static Bitmap getMarker(Context context, int iconId) {
        Logs.method(BasePoiCluster.class);

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconId, options);
        // Decodes the resource at its own size, then stretches it to a 20 dp square without
        // keeping its aspect ratio.
        Bitmap bmpMarker = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 20), MapUtils.dip2px(context, 20), true);
        return bmpMarker;
    }

    public static Bitmap getMarker(Context context, PoiCategoryCodes.Code.Representation representation) {
        Logs.method(BasePoiCluster.class);

        // The bitmap comes from the bg_poi_marker drawable and then gets the same 20 dp square
        // scaling.
        Bitmap bitmap = getBitmap(context, representation);
        Bitmap bmpMarker = Bitmap.createScaledBitmap(bitmap, MapUtils.dip2px(context, 20), MapUtils.dip2px(context, 20), true);
        return bmpMarker;
    }

    private static Bitmap getBitmap(Context context, PoiCategoryCodes.Code.Representation representation) {
        Logs.method(BasePoiCluster.class);

        final AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();

        Drawable drawable = drawableManager.getDrawable(context, R.drawable.bg_poi_marker);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the drawable is wrapped and mutated, so changes to it stay out of
            // the state shared with other users of the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // The bitmap takes the drawable's intrinsic size, so a drawable that reports -1 (no
        // intrinsic size) would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public Marker buildClusterMarker(final StaticCluster cluster, MapView mapView) {
        final Marker clusterMarker = new Marker(mapView);
        clusterMarker.setPosition(cluster.getPosition());
        // With no info window, a tap only runs the listener below.
        clusterMarker.setInfoWindow(null);
        clusterMarker.setAnchor(mAnchorU, mAnchorV);
        clusterMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // Consumes the tap and asks listeners to centre the map on the cluster position,
                // with an empty address label.
                bus.post(new MapCenterToPositionEvent(new GeoAddress("", cluster.getPosition().getLatitude(), cluster.getPosition().getLongitude()), true));
                return true;
            }
        });

        // Draws onto a new bitmap so the shared mClusterIcon stays untouched. mClusterIcon must
        // already be set on the clusterer, or this dereference fails.
        Bitmap finalIcon = Bitmap.createBitmap(mClusterIcon.getWidth(), mClusterIcon.getHeight(), mClusterIcon.getConfig());
        Canvas iconCanvas = new Canvas(finalIcon);
        iconCanvas.drawBitmap(mClusterIcon, 0, 0, null);

        String text = Strings.isNullOrEmpty(this.clusterText) ? String.valueOf(cluster.getSize()) : this.clusterText;
        // Text size 30 is in raw pixels, so it does not scale with screen density.
        mTextPaint.setTextSize(30);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.nornetor_gray_dark));
        // Ascent is negative, so subtracting half the sum centres the text on the anchor. For
        // example, ascent -28 and descent 7 give -21, which integer division halves to -10, moving
        // the baseline 10 px down.
        int textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());
        iconCanvas.drawText(text, mTextAnchorU * mClusterIcon.getWidth(), mTextAnchorV * mClusterIcon.getHeight() - textHeight / 2, mTextPaint);

        clusterMarker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), finalIcon));


        return clusterMarker;
    }

    @Override
    public int getSortableWeight() {
        // Same weight, 19, as BasePoiOverlay.
        return 19;
    }

}
