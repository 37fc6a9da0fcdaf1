/*
 * Marker layer for bike stations, with two ways to report a tap. When a NornetorMapView.Listener
 * has been set, the tapped station's id goes to it as a string. Otherwise a selection event
 * carrying the whole station is posted on the inherited bus.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeStationLayer extends SimpleItemizedMarkerLayer implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    /**
     * Optional. While it is null, taps are reported through the bus instead.
     */
    private NornetorMapView.Listener listener;

    public BikeStationLayer(Context context, Map map) {
        super(context, map, SortableLayer.LayerPriority.BIKE_STATION_MARKERS.getPriority());

        setOnItemGestureListener(this);
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        // Only one route is taken per tap, so a set listener means no bus event is posted.
        if (listener != null) {
            listener.onBikeStationSelected(String.valueOf(((BikeStationMarker) item).getBikeStation().id));
        } else {
            BikeStation bikeStation = ((BikeStationMarker) item).getBikeStation();
            OnBikeStationSelectedEvent newEvent = new OnBikeStationSelectedEvent(bikeStation);
            bus.post(newEvent);
        }
        return true;
    }

    /**
     * Passing null switches tap reporting back to the bus.
     */
    public void setListener(NornetorMapView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
