/*
 * Draws a RideSet's path in its theme colour with a stroke width scaled to screen density.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.utils.Strings;
import fr.geovelotours.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class RideSetItineraryLayer extends BasePathLayer implements SortableLayer {
    /**
     * Scales 1.2 by dpi/160, so the width is 1.2 at 160 dpi and 3.6 at 480 dpi.
     */
    protected static final float WIDTH = (1.2f * CanvasAdapter.dpi / 160);

    private Context context;
    private RideSet rideSet;

    public RideSetItineraryLayer(Context context, Map map, RideSet rideSet) {
        super(map, R.color.itinerary_main);
        this.context = context;
        this.rideSet = rideSet;

        // A null or empty themePrimaryColor falls back to the itinerary_main resource colour. Any
        // other string goes to Color.parseColor, which throws IllegalArgumentException if it
        // cannot parse it.
        int color = Strings.isNullOrEmpty(rideSet.themePrimaryColor) ? ContextCompat.getColor(context, R.color.itinerary_main) : Color.parseColor(rideSet.themePrimaryColor);
        setStyle(Style.builder().strokeWidth(WIDTH).strokeColor(color).build());
    }

    public RideSet getRideSet() {
        return rideSet;
    }

    @Override
    public int getPriority() {
        return LayerPriority.RIDE_LINESTRING.getPriority();
    }
}
