package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import fr.nornetor.injects.base.BaseFrameLayout;

/**
 * Banner shown over the map when the base data of the app have been loaded:
 * slides in from the top and hides itself a few seconds later.
 */
public class MapBaseDataLoadedView extends BaseFrameLayout {

    protected Animation animIn;
    protected Animation animOut;

    public MapBaseDataLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // Hidden until show is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnimation(animIn);
        ensureViewIsShown();
    }

    public void waitBeforeHide() {
        // Hides at once, with no delay.
        hide();
    }

    public void hide() {
        startAnimation(animOut);
        setVisibility(GONE);
        ensureViewIsHidden();
    }

    /**
     * Sets visibility only, with no animation.
     */
    public void ensureViewIsShown() {
        setVisibility(VISIBLE);
    }

    public void ensureViewIsHidden() {
        setVisibility(GONE);
    }
}
