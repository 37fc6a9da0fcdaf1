/*
 * Sets a POI marker's icon from the representation of the POI's first category. On first use, one
 * drawable per Representation value is built and stored in a static EnumMap shared by all
 * instances. Later calls only look up the category and read the map.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import org.osmdroid.views.MapView;

public class PoiTempOverlay extends BasePoiOverlay implements SortableOverlay {
    protected static Map<PoiCategoryCodes.Code.Representation, Drawable> representations = null;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    public PoiTempOverlay(Context context, MapView mapView, Poi poi) {
        super(context, mapView, poi);

        setIcon(getMarker(context));
    }

    public Drawable getMarker(Context context) {
        if (representations == null) {
            Logs.warn(this, "Generate all drawable representations");
            representations = new EnumMap<PoiCategoryCodes.Code.Representation, Drawable>(PoiCategoryCodes.Code.Representation.class);
            // Each drawable combines the cluster background for that representation with the
            // representation itself, through the parent's getMarker.
            for (PoiCategoryCodes.Code.Representation r : PoiCategoryCodes.Code.Representation.values()) {
                representations.put(r, getMarker(context, PoiTempCluster.getMarkerBackground(context, r), r));
            }
        }

        Drawable drawable;
        // Only the first category is used; a null or empty list gives the DEFAULT icon.
        if ((poi.categories != null) && (poi.categories.size() > 0)) {
            PoiCategory category = poiCategoryRepository.get(String.valueOf(poi.categories.get(0)));
            // Any exception while resolving falls back to the DEFAULT icon after being passed to
            // ExceptionsHandler. One example is a null category from the repository, which throws
            // on category.code.
            try {
                drawable = representations.get(PoiCategoryCodes.Code.fromString(category.code).getRepresentation());
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
                drawable = representations.get(PoiCategoryCodes.Code.Representation.DEFAULT);
            }
        } else {
            drawable = representations.get(PoiCategoryCodes.Code.Representation.DEFAULT);
        }

        return drawable;
    }
}
