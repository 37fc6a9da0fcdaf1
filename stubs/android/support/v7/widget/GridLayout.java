package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for gridlayout-v7's GridLayout (not served): the framework's android.widget.GridLayout has the
 * same API (spec, LayoutParams, UNDEFINED), so this just is one.
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        // Reads only android: layout attributes, unlike the support GridLayout, which reads app:
        // ones.
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
