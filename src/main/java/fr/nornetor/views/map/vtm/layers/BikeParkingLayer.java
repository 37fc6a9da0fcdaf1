/*
 * Marker layer for bike parkings that listens to its own item gestures. A tap on a marker takes
 * the parking held by that marker and posts it as a selection event on the inherited bus.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeParkingLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    public BikeParkingLayer(Context context, Map map) {
        super(context, map, SortableLayer.LayerPriority.PARKING_MARKERS.getPriority());

        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Every item in this layer has to be a BikeParkingMarker, because any other MarkerItem
        // type would fail this cast.
        BikeParking parking = ((BikeParkingMarker) item).getBikeParking();
        OnParkingSelectedEvent newEvent = new OnParkingSelectedEvent(parking);
        bus.post(newEvent);
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        // Long presses are not handled here, so they are reported as unconsumed.
        return false;
    }
}
