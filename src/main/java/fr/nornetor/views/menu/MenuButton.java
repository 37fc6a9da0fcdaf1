package fr.nornetor.views.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Entry of the drawer menu: a title with its icon on the left.
 */
public class MenuButton extends AppCompatTextView {

    public MenuButton(Context context) {
        this(context, null);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Puts a 16 dp gap between icon and text, truncated to whole pixels: density 1.5 gives 24
        // px.
        setCompoundDrawablePadding((int) (16 * getResources().getDisplayMetrics().density));
    }

    /**
     * Shows a title and an icon tinted with a color.
     */
    public void update(String title, int iconResId, int color) {
        setText(title);
        // mutate gives this icon its own state, so the tint does not reach other drawables loaded
        // from the same resource.
        Drawable icon = ContextCompat.getDrawable(getContext(), iconResId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
