/*
 * Map marker for a geographic agglomeration, placed at the centre of its area and drawn with one
 * shared symbol centred on that point. During construction each instance gets its fields injected
 * through DependencyInjector. The symbol is created once and cached statically for every marker.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import javax.inject.Inject;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class GeoAggloMarker extends MarkerItem implements SortableLayer {
    protected Context context;
    protected GeoAgglo geoAgglo;

    @Inject
    protected Picasso imageLoader;

    /**
     * Null until the first getDefaultMarker call, then reused by all markers.
     */
    protected static MarkerSymbol defaultMarker = null;

    public GeoAggloMarker(Context context, GeoAgglo geoAgglo) {
        super("type", "description", new GeoPoint(geoAgglo.center.getLatitude(), geoAgglo.center.getLongitude()));

        this.context = context;
        this.geoAgglo = geoAgglo;

        DependencyInjector.from(context).inject(this);

        setMarker(getDefaultMarker(context));
    }

    /**
     * The context only matters on the first call, when the vector drawable is rendered. Later
     * calls return the cached symbol.
     */
    public static MarkerSymbol getDefaultMarker(Context context) {
        if (defaultMarker == null) {
            Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_geoagglo);
            AndroidBitmap defaultBitmap = new AndroidBitmap(bitmap);
            defaultMarker = new MarkerSymbol(defaultBitmap, MarkerSymbol.HotspotPlace.CENTER);
        }
        return defaultMarker;
    }

    @Override
    public int getPriority() {
        return LayerPriority.MARKERS.getPriority();
    }

    public GeoAgglo getGeoAgglo() {
        return geoAgglo;
    }
}
