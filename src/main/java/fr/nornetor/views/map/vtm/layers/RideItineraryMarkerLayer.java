/*
 * Handles taps on a layer that mixes ride step markers and POI markers. Depending on the tapped
 * item's class, it posts an OnRideStepSelectedEvent or an OnPoiSelectedEvent. It is its own
 * gesture listener at the ride-marker priority.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import com.squareup.picasso.Picasso;

import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;

import javax.inject.Inject;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class RideItineraryMarkerLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {

    @Inject protected Picasso imageLoader;

    public RideItineraryMarkerLayer(Context context, Map map) {
        super(context, map, LayerPriority.RIDE_MARKERS.getPriority());
        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem marker) {
        if (marker instanceof RideStepMarker) {
            bus.post(new OnRideStepSelectedEvent(((RideStepMarker) marker).rideStep));
        } else if (marker instanceof PoiMarker) {
            bus.post(new OnPoiSelectedEvent(((PoiMarker) marker).poi));
        }
        // Taps on items of any other type post nothing but are still reported as handled.
        return true;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
