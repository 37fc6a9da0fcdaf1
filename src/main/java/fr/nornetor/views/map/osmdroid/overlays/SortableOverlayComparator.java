package fr.nornetor.views.map.osmdroid.overlays;

import java.util.Comparator;

/**
 * This implementation of Comparator sorts SortableOverlays by their weight.
 * @see SortableOverlay SortableOverlay Interface
 */
public class SortableOverlayComparator implements Comparator<SortableOverlay> {
    @Override
    public int compare(SortableOverlay su1,
                       SortableOverlay su2) {
        // Sorts by ascending weight, so lower weights come first. Equal weights compare as 0.
        return ((Integer)su1.getSortableWeight()).compareTo(su2.getSortableWeight());
    }

}
