package fr.nornetor.views.map.osmdroid.overlays;

/**
 * This interface allows to define the drawing priority, and then the touch priority, of any overlay.
 */
public interface SortableOverlay {

    /**
     * @return an integer value. The greater, the more priority for it to be drawn after the other ones and
     *         then, to catch touch events before the other ones.
     */
    int getSortableWeight();

}
