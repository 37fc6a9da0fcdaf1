/*
 * Map marker for a point of interest whose symbol depends on the POI's first category. When the
 * first marker is created, a static EnumMap is filled with one centred symbol for every
 * Representation value. Each marker then looks up its category code's representation in that map
 * and falls back to DEFAULT. Dependency injection has to run before the symbol lookup, because it
 * supplies the category repository.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.injects.DependencyInjector;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class PoiMarker extends MarkerItem implements SortableLayer {
    protected Context context;
    protected Poi poi;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    /**
     * Null until the first getPoiMarker call. After that it holds an entry for every
     * Representation.
     */
    protected static Map<PoiCategoryCodes.Code.Representation, MarkerSymbol> bitmaps = null;

    public PoiMarker(Context context, Poi poi) {
        super("type", "description", new GeoPoint(poi.latitude, poi.longitude));

        this.context = context;
        this.poi = poi;

        // Has to come before setMarker, because getPoiMarker reads poiCategoryRepository.
        DependencyInjector.from(context).inject(this);

        setMarker(getPoiMarker(context));
    }

    /**
     * Picks the symbol from this marker's poi. The context is only used to render all the bitmaps
     * on the first call, and later calls reuse them.
     */
    public MarkerSymbol getPoiMarker(Context context) {
        if (bitmaps == null) {
            Logs.warn(this, "Generate all drawable representations");
            bitmaps = new EnumMap<>(PoiCategoryCodes.Code.Representation.class);
            for (PoiCategoryCodes.Code.Representation representation : PoiCategoryCodes.Code.Representation.values()) {
                AndroidBitmap bitmap = new AndroidBitmap(Bitmaps.getVectorBitmap(context, representation.getMarker()));
                bitmaps.put(representation, new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.CENTER));
            }
        }

        MarkerSymbol symbol;
        // A null or empty category list goes straight to the DEFAULT symbol.
        if (poi.categories != null && poi.categories.size() > 0) {
            // Only the first category decides the symbol, and any further categories are ignored.
            PoiCategory poiCategory = poiCategoryRepository.get(String.valueOf(poi.categories.get(0)));
            try {
                symbol = bitmaps.get(PoiCategoryCodes.Code.fromString(poiCategory.code).getRepresentation());
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
                symbol = bitmaps.get(PoiCategoryCodes.Code.Representation.DEFAULT);
            }
        } else {
            symbol = bitmaps.get(PoiCategoryCodes.Code.Representation.DEFAULT);
        }

        return symbol;
    }

    @Override
    public int getPriority() {
        return LayerPriority.POI_MARKERS.getPriority();
    }

    public Poi getPoi() {
        return poi;
    }
}
