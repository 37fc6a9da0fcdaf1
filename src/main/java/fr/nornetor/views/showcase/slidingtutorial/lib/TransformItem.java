package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.view.View;

/**
 * A view of a tutorial page that moves at its own speed while the page is swiped (parallax).
 */
public class TransformItem {

    private final int viewResId;
    private final boolean reverse;
    private final int shiftCoefficient;
    private View view;

    /**
     * @param viewResId        id of the view in the page layout
     * @param reverse          true to move the view against the swipe
     * @param shiftCoefficient the view moves by the page width divided by this coefficient for a whole swipe
     *                         (a negative one moves it the other way)
     */
    public TransformItem(int viewResId, boolean reverse, int shiftCoefficient) {
        this.viewResId = viewResId;
        this.reverse = reverse;
        this.shiftCoefficient = shiftCoefficient;
    }

    void bind(View page) {
        // If the id is not in the layout, the view stays null and transform leaves it alone.
        view = page.findViewById(viewResId);
    }

    /** Moves the view for the page at the given position (-1 to 1, 0 when the page is centered). */
    void transform(int pageWidth, float position) {
        if (view != null) {
            // With width 1080, position 0.5 and coefficient 2, the view moves 270 px, or -270 px
            // with reverse.
            view.setTranslationX((reverse ? -1 : 1) * position * pageWidth / shiftCoefficient);
        }
    }
}
