/*
 * An itemized marker layer at the general marker priority that sets no gesture listener of its
 * own.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import org.oscim.map.Map;

public class SelectedItemLayer extends SimpleItemizedMarkerLayer {
    public SelectedItemLayer(Context context, Map mMap) {
        super(context, mMap, LayerPriority.MARKERS.getPriority());
    }
}
