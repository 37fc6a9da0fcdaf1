/*
 * Marker for a point on an itinerary, ranked at the itinerary marker priority. It converts the
 * app's own GeoPoint into the map library's GeoPoint and shows a join icon anchored at its bottom
 * centre.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class ItineraryPointMarker extends MarkerItem implements SortableLayer {
    protected Context context;
    protected GeoPoint geoPoint;
    protected MarkerSymbol icon;

    public ItineraryPointMarker(Context context, GeoPoint geoPoint) {
        super("type", "description", new org.oscim.core.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));

        this.context = context;
        this.geoPoint = geoPoint;

        // Unlike the other markers, this icon is rendered for each instance, at 14 by 14 passed
        // through dip2px, with no shared cache.
        AndroidBitmap bitmap = new AndroidBitmap(Bitmaps.getBitmap(context, R.drawable.ic_map_itinerary_main_join, MapUtils.dip2px(context, 14), MapUtils.dip2px(context, 14)));
        icon = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
        setMarker(icon);
    }

    @Override
    public int getPriority() {
        return LayerPriority.ITINERARY_MARKERS.getPriority();
    }
}
