/*
 * Marker layer base with a caller-chosen drawing priority and an injected event bus. The
 * constructor installs a default symbol with no bitmap, anchored bottom-centre, so items show only
 * the marker they set on themselves.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.oscim.backend.canvas.Bitmap;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.map.Map;

public class SimpleItemizedMarkerLayer extends ItemizedLayer<MarkerItem> implements SortableLayer {

    protected int layerPriority;

    protected Context context;

    @Inject
    protected AppBus bus;

    public SimpleItemizedMarkerLayer(Context context, Map map, int layerPriority) {
        super(map, new MarkerSymbol((Bitmap) null, MarkerSymbol.HotspotPlace.BOTTOM_CENTER));
        this.context = context;
        this.layerPriority = layerPriority;
        // Fills bus before the constructor returns, so subclass constructors and gesture callbacks
        // can post on it.
        DependencyInjector.from(context).inject(this);
    }

    @Override
    public int getPriority() {
        return layerPriority;
    }
}
