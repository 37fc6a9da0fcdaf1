/*
 * Speed readout that shows the current navigation speed as a whole number and hides its panel
 * while navigation is paused. Progress and preview events both feed their state to updateSpeed. A
 * resume event instead reads the latest progress from NavigationManager before making the panel
 * visible again. The two child views are assigned by the subclass after inflation, so every
 * handler assumes they are already bound.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class MapNavigationSpeedView extends BaseFrameLayout {

    protected ViewGroup layNavigationSpeed;

    protected TextView txtSpeed;

    @Inject
    protected NavigationManager navigationManager;

    public MapNavigationSpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapNavigationSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationSpeedView(Context context) {
        super(context);
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        updateSpeed(navigationManager.getCurrentProgress());
        layNavigationSpeed.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent event) {
        // INVISIBLE rather than GONE keeps the panel's space in the layout while navigation is
        // paused.
        layNavigationSpeed.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        updateSpeed(event.state);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(OnNavigationProgressPreviewEvent event) {
        updateSpeed(event.state);
    }

    public void updateSpeed(NavigationProgress state) {
        // A null progress shows 0; otherwise the speed is cast to int, so a value such as 12.7 is
        // truncated to 12 and never rounded up.
        if (state == null) {
            txtSpeed.setText("0");
        } else {
            txtSpeed.setText(String.valueOf((int) state.speed));
        }
    }
}
