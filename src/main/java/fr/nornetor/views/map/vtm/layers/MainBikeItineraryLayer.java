/*
 * Path layer for the main bike itinerary, drawn as a solid line in the main itinerary colour at
 * the shared BASE_WIDTH.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class MainBikeItineraryLayer extends BasePathLayer implements SortableLayer {
    private Context context;

    public MainBikeItineraryLayer(Context context, Map map) {
        super(map, R.color.itinerary_main);

        this.context = context;

        // This builder style replaces the superclass default, so stroke width and colour come only
        // from here.
        setStyle(Style
                .builder()
                .strokeWidth(BASE_WIDTH)
                .strokeColor(ContextCompat.getColor(context, R.color.itinerary_main))
                .build());
    }

    @Override
    public int getPriority() {
        return LayerPriority.ITINERARY_MAIN_LINESTRING.getPriority();
    }
}
