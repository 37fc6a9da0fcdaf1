/*
 * Marker layer at MARKERS priority for user places. It registers itself as its own gesture
 * listener and turns a tap on a marker into an OnUserPlaceSelectedEvent posted on the injected
 * bus.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class UserPlaceMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    public UserPlaceMarkerLayer(Context context, Map map) {
        super(context, map, LayerPriority.MARKERS.getPriority());
        setOnItemGestureListener(this);
    }


    // ----------------------------------------------------------------------------------------------------
    // ItemizedLayer.OnItemGestureListener methods...
    // ----------------------------------------------------------------------------------------------------

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Every item in this layer must be a UserPlaceMarkerItem, otherwise the cast throws
        // ClassCastException; returning true consumes the tap.
        bus.post(new OnUserPlaceSelectedEvent(((UserPlaceMarkerItem) item).getUserPlace()));
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        // Long presses are not consumed and pass on.
        return false;
    }
}
