/*
 * Posts an OnRideSetSelectedEvent with the ride set of the tapped marker, with the layer serving
 * as its own gesture listener. It registers with the itinerary-marker priority value.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnRideSetSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideSetClusterLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    public RideSetClusterLayer(Context context, Map map) {
        super(context, map, LayerPriority.ITINERARY_MARKERS.getPriority());
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem marker) {
        // Items must be RideSetMarker instances, or this cast throws ClassCastException.
        bus.post(new OnRideSetSelectedEvent(((RideSetMarker) marker).getRideSet()));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
