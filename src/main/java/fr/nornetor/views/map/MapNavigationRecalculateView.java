/*
 * Banner that stays hidden during normal navigation and appears when the rider goes off track,
 * offering a tap that asks for a new route. Apart from the initial hide in init, its visibility
 * follows Otto bus events: off-track makes it VISIBLE, while start, resume, pause and progress
 * updates that carry a live state hide it again. The tap handler logs an analytics click and then
 * posts a RecalculateNavigationEvent on the inherited bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class MapNavigationRecalculateView extends BaseFrameLayout {

    @Inject
    protected NavigationManager navigationManager;

    @Inject
    protected Analytics analytics;
    
    public MapNavigationRecalculateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapNavigationRecalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationRecalculateView(Context context) {
        super(context);
    }
    
    /**
     * Called once the layout is bound, so the banner starts hidden until an off-track event
     * arrives.
     */
    public void init() {
    	setVisibility(View.GONE);
    }
    
    public void recalculateNavigation() {
    	analytics.click("NavigationResume");
    	bus.post(new RecalculateNavigationEvent());
    }
    
    @Subscribe
    public void startNavigation(OnNavigationStartedEvent event) {
    	setVisibility(View.GONE);
    }
    
    @Subscribe
    public void resumeNavigation(OnNavigationResumedEvent event) {
    	setVisibility(View.GONE);
    }
    
    @Subscribe
    public void pauseNavigation(OnNavigationPausedEvent event) {
    	setVisibility(View.GONE);
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        // Both conditions must hold, so a progress event with a null state, or one arriving before
        // navigation has started, leaves the visibility unchanged and a shown banner stays up.
        if (navigationManager.isNavigationStarted() && event.state != null)
            setVisibility(View.GONE);
    }
    
    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
        setVisibility(View.VISIBLE);
    }
}
