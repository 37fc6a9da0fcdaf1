/*
 * Shows a RideSet at its geoPointIcon. It starts with a shared default vector symbol and later
 * switches to the set's own icon, downloaded on a background thread and cropped to a circle. The
 * constructor injects dependencies, sets the default symbol, then starts loadIcon, so the injected
 * Picasso loader is in place when the thread reads it. The default symbol is a static field built
 * once and shared by every instance.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import java.io.IOException;

import javax.inject.Inject;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class RideSetMarker extends MarkerItem implements SortableLayer {

    protected RideSet rideSet = null;
    protected Context context = null;
    protected MarkerSymbol icon;

    @Inject protected Picasso imageLoader;

    protected static MarkerSymbol defaultMarker = null;

    public RideSetMarker(Context context, RideSet rideSet) {
        super("type", "description", new GeoPoint(rideSet.geoPointIcon.getLatitude(), rideSet.geoPointIcon.getLongitude()));
        this.context = context;
        this.rideSet = rideSet;

        // This must come before loadIcon, whose thread uses imageLoader.
        DependencyInjector.from(context).inject(this);

        this.setMarker(getDefaultMarker(context));
        this.loadIcon();
    }

    /**
     * Each call starts a fresh thread; a set without an icon keeps the default symbol.
     */
    public void loadIcon() {
        Thread	downloadThread	=	new	Thread(new	Runnable()	{
            @Override
            public	void	run()	{
                try	{
                    if(rideSet.hasIcon()) {
                        // Picasso's get() blocks until the image is loaded, hence the separate
                        // thread. The URL is the server photo base string plus rideSet.icon, and
                        // the image is scaled to 30 dp square before the circle crop.
                        Bitmap bmp = imageLoader.load(context.getString(R.string.url_server_photos) + rideSet.icon)
                                .resize(MapUtils.dip2px(context, 30), MapUtils.dip2px(context, 30))
                                .transform(new CircleTransform())
                                .get();

                        AndroidBitmap abm = new AndroidBitmap(bmp);
                        icon = new MarkerSymbol(abm, MarkerSymbol.HotspotPlace.CENTER);
                        setMarker(icon);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a download failure the shared default symbol is set again.
                    setMarker(getDefaultMarker(context));
                }
            }
        });
        downloadThread.start();
    }

    public static MarkerSymbol getDefaultMarker(Context context) {
        if (defaultMarker == null) {
            Bitmap bm = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride);
            AndroidBitmap abm = new AndroidBitmap(bm);
            defaultMarker = new MarkerSymbol(abm, MarkerSymbol.HotspotPlace.CENTER);
        }
        return defaultMarker;
    }

    @Override
    public int getPriority() {
        return LayerPriority.RIDE_MARKERS.getPriority();
    }

    public RideSet getRideSet() {
        return rideSet;
    }
}
