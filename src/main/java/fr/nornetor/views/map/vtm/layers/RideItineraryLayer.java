/*
 * Draws a ride's itinerary as a path with a solid stroke of BASE_WIDTH, ordered at the
 * ride-linestring priority.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class RideItineraryLayer extends BasePathLayer implements SortableLayer {
    private Context context;

    public RideItineraryLayer(Context context, Map map) {
        // Without an explicit color, the itinerary_main colour resource is resolved through the
        // context and used as the stroke colour.
        this(context, map, ContextCompat.getColor(context, R.color.itinerary_main));
    }

    public RideItineraryLayer(Context context, Map map, int color) {
        super(map, R.color.itinerary_main);
        this.context = context;
        setStyle(Style.builder().strokeWidth(BASE_WIDTH).strokeColor(color).build());
    }

    @Override
    public int getPriority() {
        return LayerPriority.RIDE_LINESTRING.getPriority();
    }
}
