/*
 * Vertical form of the spinner wheel: it reads the touch Y, shares its height evenly among its
 * children, and shifts items with a Y translation.
 */
package fr.nornetor.views.common.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Spinner wheel whose items are stacked and dragged vertically.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected int getItemDimension() {
        // With a height of 250 and 5 children each item is 50 high; with no children it is 0,
        // which AbstractWheel clamps to 1.
        return getChildCount() == 0 ? 0 : getHeight() / getChildCount();
    }

    @Override
    protected void setItemsOffset(View item, float offset) {
        item.setTranslationY(offset);
    }
}
