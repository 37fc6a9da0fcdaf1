/*
 * Layer that turns long presses on the map into geographic positions. For each LongPress gesture,
 * the touch coordinates are converted through the viewport and passed to the registered Listener.
 */
package fr.nornetor.views.map.vtm.layers;

import org.oscim.core.GeoPoint;
import org.oscim.event.Gesture;
import org.oscim.event.GestureListener;
import org.oscim.event.MotionEvent;
import org.oscim.layers.Layer;
import org.oscim.map.Map;

public class LongPressLayer extends Layer implements SortableLayer, GestureListener {
    protected Listener listener;

    public LongPressLayer(Map map) {
        super(map);
    }

    @Override
    public boolean onGesture(Gesture gesture, MotionEvent e) {
        boolean detected = false;
        if (gesture instanceof Gesture.LongPress) {
            // Converts the touch position in screen pixels into latitude and longitude for the
            // current view.
            GeoPoint p = mMap.viewport().fromScreenPoint(e.getX(), e.getY());
            // A listener has to be set before the first long press reaches this layer.
            listener.onLongPress(p);
            detected = true;
        }
        // Only long presses are reported as handled. Every other gesture returns false.
        return detected;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getPriority() {
        return LayerPriority.MAP_EVENTS.getPriority();
    }

    public interface Listener {
        void onLongPress(GeoPoint position);
    }
}
