/*
 * Map cluster for user places, drawn with a bitmap of the other-place marker that is shared by all
 * instances.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

public class UserPlaceCluster extends BasePoiCluster implements SortableOverlay {
    protected static Bitmap bmpMarker;

    public UserPlaceCluster(Context context) {
        super(context);

        setIcon(getMarker(context));
    }

    public static Bitmap getMarker(Context context) {
        // Built only once, as a 20 dp square using the first caller's context, then reused by
        // every cluster.
        if (bmpMarker == null) {
            bmpMarker = Bitmaps.getScaledVectorBitmap(context, R.drawable.ic_marker_user_place_other, MapUtils.dip2px(context, 20), MapUtils.dip2px(context, 20));
        }
        return bmpMarker;
    }

    @Override
    public int getSortableWeight() {
        // Fixed weight of 19, the same as UserPlaceMarker returns.
        return 19;
    }
}
