/*
 * Cluster whose icon is a marker background built by the parent's getMarker for a representation.
 * getMarkerBackground builds it on the first call, logs that call and stores it in a static field.
 * Later calls return that stored bitmap.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;

public class PoiTempCluster extends BasePoiCluster implements SortableOverlay {
    protected static Bitmap bmpMarker;

    public PoiTempCluster(Context context) {
        super(context);

        setIcon(getMarkerBackground(context, PoiCategoryCodes.Code.Representation.DEFAULT));
    }

    public static Bitmap getMarkerBackground(Context context, PoiCategoryCodes.Code.Representation representation) {
        if (bmpMarker == null) {
            Logs.method(PoiTempCluster.class);
            bmpMarker = getMarker(context, representation);
        }
        return bmpMarker;
    }
}
