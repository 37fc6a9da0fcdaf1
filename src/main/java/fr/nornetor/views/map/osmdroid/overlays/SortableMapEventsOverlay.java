/*
 * Wraps osmdroid's MapEventsOverlay, which forwards map taps to a receiver. Its weight of 0 lets
 * overlays with a higher weight handle touches first.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.views.overlay.MapEventsOverlay;

public class SortableMapEventsOverlay extends MapEventsOverlay implements SortableOverlay {
    public SortableMapEventsOverlay(final Context ctx, final MapEventsReceiver receiver) {
        super(ctx, receiver);
    }

    @Override
    public int getSortableWeight() {
        return 0;
    }
}
