/*
 * Floating button view that leaves the map display for a fullscreen navigation mode. It reports
 * the click to analytics, then posts a display-mode switch on the shared bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import fr.nornetor.Prefs;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapNavigationFullscreenSwitchView extends BaseFrameLayout {

    /**
     * Must be bound from the layout before init runs, since init dereferences it without a check.
     */
    protected FloatingActionButton imgNavigationFullscreenSwitch;

    @Inject
    protected Analytics analytics;

    public MapNavigationFullscreenSwitchView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        imgNavigationFullscreenSwitch.setImageResource(R.drawable.ic_fullscreen);
    }

    public void showFullscreen() {
        analytics.click("NavigationFullscreen");
        // The stored value must be the exact name of a NavigationDisplayMode constant; valueOf
        // throws IllegalArgumentException for any other string and NullPointerException for null.
        NavigationDisplayMode defaultNavigationDisplayMode = NavigationDisplayMode.valueOf(
                Prefs.getString(appContext, appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
        // MAP is not a fullscreen mode, so a stored default of MAP posts TEXTUAL; a stored COMPASS
        // is posted unchanged as COMPASS.
        if (defaultNavigationDisplayMode == NavigationDisplayMode.MAP) {
            bus.post(new SwitchNavigationDisplayModeEvent(NavigationDisplayMode.TEXTUAL));
        } else {
            bus.post(new SwitchNavigationDisplayModeEvent(defaultNavigationDisplayMode));
        }
    }
}
