/*
 * Places one ride on the map as a centred marker at the ride's center point. The marker first
 * shows the default ride icon. If the ride has an icon, a background thread then replaces it with
 * the ride's photo, scaled to 30dp and cropped to a circle. The default icon is one Drawable
 * cached in a static field, so every marker starts with the same instance.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Drawables;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import java.io.IOException;

import javax.inject.Inject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class RideMarker extends BaseMarker implements SortableOverlay {

    protected Ride ride;

    protected static Drawable drawable;

    @Inject
    protected Picasso imageLoader;

    public RideMarker(Context context, MapView mapView, Ride ride) {
        super(mapView, context);
        this.ride = ride;

        setPosition(new GeoPoint(ride.geo_point_center.getLatitude(), ride.geo_point_center.getLongitude()));
        setAnchor(0.5F, 0.5F);
        setIcon(getMarker(context));

        loadIcon();
    }

    /**
     * Picasso's get() blocks while it fetches, so the load runs on a new thread. Rides without an
     * icon keep the default set by the constructor, and an IOException falls back to that default.
     */
    public void loadIcon() {

        new Thread(new Runnable() {
            public void run() {

                try {
                    if (ride.hasIcon()) {
                        Bitmap bitmap = imageLoader
                                .load(context.getString(R.string.url_server_photos) + ride.icon)
                                .resize(MapUtils.dip2px(context, 30f), MapUtils.dip2px(context, 30f))
                                .transform(new CircleTransform())
                                .get();

                        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                        setIcon(drawable);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    setIcon(getMarker(context));
                }

            }
        }).start();
    }

    public Ride getRide() {
        return ride;
    }

    /**
     * Created on the first call and then handed to all markers as the same object.
     */
    public static Drawable getMarker(Context context) {

        if (drawable == null)
            drawable = Drawables.getVectorDrawable(context, R.drawable.ic_marker_ride);
        return drawable;
    }

    @Override
    public int getSortableWeight() {
        return 13;
    }
}
