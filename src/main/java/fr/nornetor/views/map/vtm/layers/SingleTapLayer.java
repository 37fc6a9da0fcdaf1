/*
 * Turns single-tap gestures on the map into geographic coordinates for one registered listener, at
 * MAP_EVENTS priority.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.core.GeoPoint;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

public class SingleTapLayer extends Layer implements SortableLayer, GestureListener {


    protected Listener listener;

    public SingleTapLayer(Map map) {
        super(map);
    }

    @Override
    public boolean onGesture(Gesture gesture, MotionEvent event) {

        if (gesture instanceof Gesture.Tap) {
            // Projects the tap's screen pixel through the current viewport, so the result follows
            // the map's present pan and zoom.
            GeoPoint mapLocation = mMap.viewport().fromScreenPoint(event.getX(), event.getY());
            // A listener must be set before the first tap, since it is called here without a
            // check.
            listener.onSingleTap(mapLocation);
            // Returning true consumes taps; every other gesture returns false and is left to other
            // layers.
            return true;
        } else {
            return false;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getPriority() {
        return LayerPriority.MAP_EVENTS.getPriority();
    }

    public interface Listener {

        void onSingleTap(GeoPoint location);
    }

}
