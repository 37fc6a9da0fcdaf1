package fr.nornetor.views.showcase.slidingtutorial.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The view pager of the tutorial as seen by its page indicator.
 */
public class ViewPagerWrapper {

    /**
     * Only listener registration and the current item are exposed to the indicator.
     */
    private final ViewPager viewPager;

    public ViewPagerWrapper(Context context, ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
