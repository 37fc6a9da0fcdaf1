/*
 * Adds osmdroid's two-finger rotation gesture at weight 0, the lowest used here, so it is drawn
 * first and gets touches last.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;

public class RotationByGestureOverlay extends RotationGestureOverlay implements SortableOverlay {

    public RotationByGestureOverlay(Context aContext, MapView aMapView) {
        super(aContext, aMapView);
    }

    @Override
    public int getSortableWeight() {
        return 0;
    }
}
