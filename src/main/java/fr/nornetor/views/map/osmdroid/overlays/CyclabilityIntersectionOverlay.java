/*
 * Marker overlay for a drawable resource at a point, drawn centred on that point, with a sortable
 * weight of 17.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.util.GeoPoint;

public class CyclabilityIntersectionOverlay extends MarkerOverlay implements SortableOverlay {
    public CyclabilityIntersectionOverlay(Context context, int drawable, GeoPoint geoPoint) {
        super(context, drawable, Mode.CENTER, geoPoint);
    }

    @Override
    public int getSortableWeight() {
        return 17;
    }
}
