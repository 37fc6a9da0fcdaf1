/*
 * Path layer for cyclability street lines, ranked at the ride linestring priority. It uses the
 * main itinerary colour and a stroke of 5 scaled by dpi/160, which is 10 pixels at 320 dpi.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.geovelotours.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;

public class CyclabilityStreetLayer extends PathLayer implements SortableLayer {
    private Context context;

    public CyclabilityStreetLayer(Context context, Map map) {
        super(map, R.color.itinerary_main);

        this.context = context;

        // This builder style replaces the one set by the superclass constructor, so stroke width
        // and colour come only from here.
        setStyle(Style
                .builder()
                .strokeWidth(5 * CanvasAdapter.dpi / 160.0f)
                .strokeColor(ContextCompat.getColor(context, R.color.itinerary_main))
                .build());
    }

    @Override
    public int getPriority() {
        return LayerPriority.RIDE_LINESTRING.getPriority();
    }
}
