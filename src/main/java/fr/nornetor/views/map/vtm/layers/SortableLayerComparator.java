/*
 * Orders SortableLayers by ascending getPriority, so MAP_EVENTS (ordinal 0) sorts before
 * SCALE_BAR.
 */
package fr.nornetor.views.map.vtm.layers;

import java.util.Comparator;

public class SortableLayerComparator implements Comparator<SortableLayer> {

    @Override
    public int compare(SortableLayer overlay1, SortableLayer overlay2) {

        return Integer.valueOf(overlay1.getPriority()).compareTo(overlay2.getPriority());
    }

}
