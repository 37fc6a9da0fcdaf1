/*
 * Dashed path overlay in the itinerary_secondary colour with a sortable weight of 12; the 5 px
 * dash pattern comes from CircuitOverlay's dashed branch.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

public class MainPedestrianItineraryOverlay extends CircuitOverlay implements SortableOverlay {
    public MainPedestrianItineraryOverlay(Context context) {
        super(ContextCompat.getColor(context, R.color.itinerary_secondary), context, true);
    }

    @Override
    public int getSortableWeight() {
        return 12;
    }
}
