/*
 * Map marker item built from an app GeoPoint and a vector drawable. The point is copied into the
 * map library's own GeoPoint type, and the drawable is rendered into a square bitmap and installed
 * as a centre-anchored marker symbol. The item always reports MARKERS priority.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class SimpleMarkerItem extends MarkerItem implements SortableLayer {

    protected Context context;
    protected GeoPoint geoPoint;
    protected MarkerSymbol icon;

    public SimpleMarkerItem(Context context, int drawable, GeoPoint geoPoint) {
        super("type", "description", new org.oscim.core.GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
        this.context = context;
        this.geoPoint = geoPoint;

        // Size is in dp: 40 by default, 25 for the itinerary arrival, departure and step
        // drawables. dip2px then converts it to pixels for both width and height.
        int iconSize = 40;
        if (drawable == R.drawable.ic_itinerary_arrival_marker || drawable == R.drawable.ic_itinerary_departure_marker || drawable == R.drawable.ic_itinerary_step_marker)
            iconSize = 25;

        Bitmap bitmap = new AndroidBitmap(Bitmaps.getScaledVectorBitmap(context, drawable, MapUtils.dip2px(context,iconSize), MapUtils.dip2px(context,iconSize)));
        icon = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.CENTER);
        setMarker(icon);
    }


    @Override
    public int getPriority() {
        return LayerPriority.MARKERS.getPriority();
    }

}
