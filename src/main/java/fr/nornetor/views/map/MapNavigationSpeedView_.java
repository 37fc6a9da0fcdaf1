/*
 * Concrete speed view that inflates its layout once, binds the panel and the speed text, and
 * routes every bus handler and updateSpeed onto the UI thread. The constructor registers this
 * object as listener on its own OnViewChangedNotifier. onFinishInflate inflates and fires that
 * notifier, so onViewChanged can assign layNavigationSpeed and txtSpeed. Each override captures
 * its argument in a Runnable and hands it to UiThreadExecutor, which then calls the inherited
 * implementation.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationSpeedView_
    extends MapNavigationSpeedView
    implements HasViews, OnViewChangedListener
{

    /**
     * Only the first onFinishInflate inflates and binds; later calls go straight to the base
     * method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationSpeedView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_speed, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this instance's one and then restored, so the
        // listener registration lands on this view's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: onViewChanged below supplies the real types, so an id pointing at the
        // wrong kind of view fails there with ClassCastException.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // Until this runs, both fields are null, and so is either one whose id the layout lacks,
        // so a handler that reaches the base code before then would fail on them.
        layNavigationSpeed = ((ViewGroup) hasViews.internalFindViewById(R.id.layNavigationSpeed));
        txtSpeed = ((TextView) hasViews.internalFindViewById(R.id.txtSpeed));
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.hideLoader();
            }
        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.displayToast(message);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches the inherited handler; an unqualified call would hit
                // this override again and keep queueing itself.
                MapNavigationSpeedView_.super.onNavigationResumed(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.onNavigationPaused(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // The inherited handler calls updateSpeed, which resolves to the override below, so the
        // text change is queued onto the UI thread a second time.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.onNavigationStateForceUpdated(event);
            }
        }
        , 0);
    }

    @Override
    public void updateSpeed(final NavigationProgress state) {
        // Direct callers of updateSpeed get the same UI-thread dispatch; for example, a null state
        // passed from a worker thread still sets the text to 0 on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationSpeedView_.super.updateSpeed(state);
            }
        }
        , 0);
    }

}
