/*
 * Tappable view that, when resumeNavigation is called, logs an analytics click and posts a
 * ResumeNavigationEvent on the bus inherited from BaseFrameLayout. It keeps no state, subscribes
 * to no events and never changes its own visibility.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class MapNavigationResumeView extends BaseFrameLayout {

    @Inject
    protected Analytics analytics;
    
    public MapNavigationResumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapNavigationResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationResumeView(Context context) {
        super(context);
    }
    
    public void resumeNavigation() {
    	analytics.click("NavigationResume");
    	bus.post(new ResumeNavigationEvent());
    }
}
