/*
 * Posts an OnRideSelectedEvent carrying the tapped marker's ride, with the layer acting as its own
 * gesture listener. It is registered with the ride-linestring priority value.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnRideSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideClusterLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    public RideClusterLayer(Context context, Map map) {
        super(context, map, LayerPriority.RIDE_LINESTRING.getPriority());
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem marker) {
        // Items must be RideClusterMarker instances, otherwise this cast throws
        // ClassCastException.
        bus.post(new OnRideSelectedEvent(((RideClusterMarker) marker).getRide()));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        // Returning false leaves long presses unhandled by this layer.
        return false;
    }
}
