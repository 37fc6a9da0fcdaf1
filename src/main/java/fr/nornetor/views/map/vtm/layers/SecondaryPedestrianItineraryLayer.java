/*
 * Draws a secondary pedestrian itinerary as a textured, stippled path in the itinerary_secondary
 * colour. The texture comes from the patterns/dot.png asset.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.utils.ExceptionsHandler;
import fr.geovelotours.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.renderer.bucket.TextureItem;

public class SecondaryPedestrianItineraryLayer extends BasePathLayer implements SortableLayer {
    private Context context;

    public SecondaryPedestrianItineraryLayer(Context context, Map map) {
        super(map, R.color.itinerary_secondary);

        // Any exception from loading the asset or building the style is passed to
        // ExceptionsHandler. The constructor still returns, but without the style set here.
        try {
            this.context = context;

            TextureItem tex = new TextureItem(CanvasAdapter.getBitmapAsset("", "patterns/dot.png"));
            tex.mipmap = true;

            // Unlike the bike variant, the widths here are literal values rather than BASE_WIDTH,
            // and the stroke and stipple share one colour.
            setStyle(Style.builder()
                    .stippleColor(ContextCompat.getColor(context, R.color.itinerary_secondary))
                    .stipple(25)
                    .stippleWidth(1.0f)
                    .texture(tex)
                    .strokeWidth(10.0f)
                    .strokeColor(ContextCompat.getColor(context, R.color.itinerary_secondary))
                    .fixed(true)
                    .randomOffset(false)
                    .build());
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public int getPriority() {
        return LayerPriority.ITINERARY_SECONDARY_LINESTRING.getPriority();
    }
}
