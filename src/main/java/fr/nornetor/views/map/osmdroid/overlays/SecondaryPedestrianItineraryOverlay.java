/*
 * Secondary itinerary circuit, the same as the bike variant: secondary itinerary colour and weight
 * 10, but it passes true as the third constructor argument.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

public class SecondaryPedestrianItineraryOverlay extends CircuitOverlay implements SortableOverlay {

    public SecondaryPedestrianItineraryOverlay(Context context) {
        super(ContextCompat.getColor(context, R.color.itinerary_secondary), context, true);
    }

    @Override
    public int getSortableWeight() {
        return 10;
    }
}
