/*
 * Solid, rounded path overlay in the itinerary_main colour with a sortable weight of 11, one below
 * the dashed pedestrian path's 12.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

public class MainBikeItineraryOverlay extends CircuitOverlay implements SortableOverlay {
    public MainBikeItineraryOverlay(Context context) {
        super(ContextCompat.getColor(context, R.color.itinerary_main), context, false);
    }

    @Override
    public int getSortableWeight() {
        return 11;
    }
}
