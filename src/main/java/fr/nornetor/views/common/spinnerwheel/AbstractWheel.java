/*
 * Spinner wheel that keeps one current index and refills its child views around it from a text
 * adapter. setViewAdapter, setVisibleItems, setCyclic and setCurrentItem all rebuild the children
 * through rebuildItems. A drag accumulates an offset: each whole item size moves the current item
 * through setCurrentItem, which notifies the changing listeners. Subclasses supply the axis
 * position of a touch, the item size and the way an item is shifted.
 */
package fr.nornetor.views.common.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import fr.nornetor.views.common.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner wheel: shows the current item of its adapter in the middle of the visible items;
 * dragging it moves the current item by one for each item's size dragged, and releasing it lets the
 * items settle back in place with the interpolator.
 */
public abstract class AbstractWheel extends LinearLayout {

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private boolean cyclic = false;
    private Interpolator interpolator;
    /**
     * Listeners are told of each real change of the current item, whether it comes from code or
     * from a drag.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private float lastPosition;
    /**
     * Drag distance not yet turned into whole item steps; it stays below one item size and is
     * reset to 0 on release.
     */
    private float offset;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @return the coordinate of the event along the wheel's axis */
    protected abstract float getMotionEventPosition(MotionEvent event);

    /** @return the size of one item along the wheel's axis */
    protected abstract int getItemDimension();

    /** Moves the items by the given offset along the wheel's axis. */
    protected abstract void setItemsOffset(View item, float offset);

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // The current item is reset without notifying listeners, and all children are dropped so
        // that views built by the old adapter are not reused.
        currentItem = 0;
        removeAllViews();
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        rebuildItems();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap around and others are clamped: with 10 items, -3 becomes 7 when
        // cyclic and 0 otherwise.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /** Shows the visible items around the current one (blank places past the ends of a non-cyclic wheel). */
    private void rebuildItems() {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // The current item sits in the middle slot: with 5 visible items and current item 2, slots
        // show 0 to 4; with current item 0 on a non-cyclic wheel, the first two slots are blanks.
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View cached = i < getChildCount() ? getChildAt(i) : null;
            View item;
            if (index >= 0 && index < count) {
                // A Blank is not handed to the adapter for reuse, since the adapter expects a view
                // it built itself.
                item = viewAdapter.getItem(index, cached instanceof Blank ? null : cached, this);
                item.setAlpha(index == currentItem ? 1f : 0.5f);
            } else {
                item = cached instanceof Blank ? cached : new Blank(getContext());
            }
            // A child is replaced only when the adapter or the blank logic returns a different
            // view.
            if (item != cached) {
                if (cached != null) {
                    removeViewAt(i);
                }
                addView(item, i);
            }
        }
        // Removes the extra slots left over when visibleItems was lowered.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        float position = getMotionEventPosition(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPosition = position;
                // Stops parent views from taking over the drag once it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += position - lastPosition;
                lastPosition = position;
                // Clamped to 1 so that an unlaid-out wheel with an item size of 0 does not divide
                // by zero.
                int size = Math.max(1, getItemDimension());
                // With a size of 50 and an offset of 120, steps is 2, offset drops to 20, and the
                // current item moves back by 2; the cast truncates toward zero, so negative drags
                // behave the same way.
                int steps = (int) (offset / size);
                if (steps != 0) {
                    offset -= steps * size;
                    setCurrentItem(currentItem - steps);
                }
                for (int i = 0; i < getChildCount(); i++) {
                    setItemsOffset(getChildAt(i), offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the leftover offset is dropped, and every item animates
                // back to no translation with the interpolator.
                offset = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.animate().translationX(0).translationY(0).setInterpolator(interpolator).start();
                }
                break;
        }
        return true;
    }

    /** Blank place past the ends of a non-cyclic wheel */
    private static class Blank extends View {
        /**
         * Invisible but still in the layout, so it keeps its slot's place.
         */
        Blank(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }
    }
}
