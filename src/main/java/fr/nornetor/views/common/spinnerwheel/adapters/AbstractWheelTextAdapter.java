package fr.nornetor.views.common.spinnerwheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter showing each item as a text: the item layout is inflated from a resource
 * (or is a plain TextView when none is given) and its text view gets {@link #getItemText(int)}.
 */
public abstract class AbstractWheelTextAdapter {

    /** No resource: the item view is a plain TextView */
    protected static final int NO_RESOURCE = 0;

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * @param context            the context
     * @param itemResource       the item layout, or NO_RESOURCE
     * @param itemTextResource   the id of the text view in the item layout, or NO_RESOURCE if the layout is the text view
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    /** @return the number of items */
    public abstract int getItemsCount();

    /** @return the text of the item at the given index */
    protected abstract CharSequence getItemText(int index);

    /** @return the view of the item at the given index, reusing the cached view if any */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        // A cached view is reused as is. It must have the layout this adapter inflates, because
        // the text view is looked up in it.
        if (view == null) {
            view = itemResourceId == NO_RESOURCE ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        // itemTextResourceId must name a TextView in the layout. With NO_RESOURCE the item view
        // itself must be the TextView.
        TextView textView = (TextView) (itemTextResourceId == NO_RESOURCE ? view : view.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        return view;
    }
}
