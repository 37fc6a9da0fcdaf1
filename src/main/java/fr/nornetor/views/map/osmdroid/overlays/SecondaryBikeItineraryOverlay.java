/*
 * Circuit overlay for secondary bike itineraries, in the secondary itinerary colour at weight 10.
 * It passes false where the pedestrian variant passes true.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

public class SecondaryBikeItineraryOverlay extends CircuitOverlay implements SortableOverlay {

    public SecondaryBikeItineraryOverlay(Context context) {
        super(ContextCompat.getColor(context, R.color.itinerary_secondary), context, false);
    }

    @Override
    public int getSortableWeight() {
        return 10;
    }
}
