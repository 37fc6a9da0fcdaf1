/*
 * Turns taps on point-of-interest markers into OnPoiSelectedEvent posts on the bus inherited from
 * SimpleItemizedMarkerLayer. The layer is its own gesture listener and is ranked at the POI marker
 * priority.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class PoiMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    public PoiMarkerLayer(Context context, final Map map) {
        super(context, map, LayerPriority.POI_MARKERS.getPriority());
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Every item in this layer must be a PoiMarker; any other MarkerItem makes this cast throw
        // ClassCastException.
        bus.post(new OnPoiSelectedEvent(((PoiMarker) item).poi));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
