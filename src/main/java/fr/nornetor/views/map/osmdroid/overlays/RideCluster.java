/*
 * Cluster overlay for rides with a grid size of 70, a single space as its cluster text and the
 * shared ride marker bitmap as its icon. Its weight of 13 matches RideMarker's.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.core.utils.Bitmaps;
import fr.geovelotours.R;

public class RideCluster extends BasePoiCluster implements SortableOverlay {

    protected static Bitmap bmpMarker;

    public RideCluster(Context context) {
        super(context);
        setIcon(getMarker(context));
        setGridSize(70);
        this.clusterText = " ";
    }

    /**
     * Builds the bitmap on the first call, then returns that same bitmap to every cluster.
     */
    public static Bitmap getMarker(Context context) {

        if (bmpMarker == null)
            bmpMarker = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride);

        return bmpMarker;
    }

    @Override
    public int getSortableWeight() {
        return 13;
    }
}
