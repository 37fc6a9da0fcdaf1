/*
 * Path layer for the main pedestrian itinerary, drawn as a stippled, textured line in the main
 * itinerary colour. The texture is a dot pattern loaded from the app's assets. If loading the
 * texture or building the style throws, the error goes to ExceptionsHandler and the layer keeps
 * the style set by the superclass constructor.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.utils.ExceptionsHandler;
import fr.geovelotours.R;

import org.oscim.backend.CanvasAdapter;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.geometries.Style;
import org.oscim.map.Map;
import org.oscim.renderer.bucket.TextureItem;

public class MainPedestrianItineraryLayer extends PathLayer implements SortableLayer {
    private Context context;

    public MainPedestrianItineraryLayer(Context context, Map map) {
        super(map, R.color.itinerary_main);

        this.context = context;

        try {
            TextureItem tex = new TextureItem(CanvasAdapter.getBitmapAsset("", "patterns/dot.png"));
            // Mipmapping keeps the texture smooth when the line is drawn at different scales.
            tex.mipmap = true;

            // The style is only applied if the texture asset loaded. A failure above skips this
            // call entirely.
            setStyle(
                Style.builder()
                    .stippleColor(ContextCompat.getColor(context, R.color.itinerary_main))
                    .stipple(25)
                    .stippleWidth(1f)
                    .texture(tex)
                    .strokeWidth(10f)
                    .strokeColor(ContextCompat.getColor(context, R.color.itinerary_main))
                    .fixed(true)
                    .randomOffset(false)
                    .build()
            );
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public int getPriority() {
        return LayerPriority.ITINERARY_MAIN_LINESTRING.getPriority();
    }
}
