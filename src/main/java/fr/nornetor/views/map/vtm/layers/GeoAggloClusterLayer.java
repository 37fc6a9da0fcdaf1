/*
 * Marker layer for geographic agglomerations, ranked at the itinerary marker priority. It listens
 * to its own item gestures and posts a selection event carrying the tapped marker's GeoAgglo on
 * the inherited bus.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.views.map.events.OnGeoAggloSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class GeoAggloClusterLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    public GeoAggloClusterLayer(Context context, Map map) {
        super(context, map, SortableLayer.LayerPriority.ITINERARY_MARKERS.getPriority());

        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Items have to be GeoAggloMarker instances for this cast to succeed.
        GeoAgglo geoAgglo = ((GeoAggloMarker) item).getGeoAgglo();
        OnGeoAggloSelectedEvent event = new OnGeoAggloSelectedEvent(geoAgglo);
        bus.post(event);
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        // Long presses are left unhandled.
        return false;
    }
}
