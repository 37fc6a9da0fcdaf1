/*
 * Wraps the compass navigation view so that it inflates its own layout and binds its child views.
 * It also runs loader, toast and navigation-event calls on the main thread. The constructors
 * register the view as a listener on a private notifier. onFinishInflate later inflates the layout
 * and fires that notifier, which calls onViewChanged to look up the children and then run init.
 * Each overridden call queues the base implementation through UiThreadExecutor instead of running
 * it in place.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.views.compass.CompassView;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenCompassView_ extends MapNavigationFullscreenCompassView
        implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate, so the layout is inflated and bound only once even if
     * onFinishInflate is triggered again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier that receives this view as a listener in init_ and is fired from
     * onFinishInflate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenCompassView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenCompassView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated with this view as root, so its children can be found by
            // findViewById before the notifier fires.
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_compass, this);
            // This is what calls onViewChanged, so the child fields stay null until here and must
            // not be used from the constructors.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's one just long enough to
        // register, then restored, so a notifier another view is setting up is left intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks the type, so a view of the wrong class fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null.
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        txtDistanceUnit = (TextView) hasViews.internalFindViewById(R.id.txtDistanceUnit);
        txtInstruction = (TextView) hasViews.internalFindViewById(R.id.txtInstruction);
        txtDestination = (TextView) hasViews.internalFindViewById(R.id.txtDestination);
        viewCompass = (CompassView) hasViews.internalFindViewById(R.id.viewCompass);
        imgInstructionType = (ImageView) hasViews.internalFindViewById(R.id.imgInstructionType);
        // Runs only after every field above is assigned.
        init();
    }

    @Override
    public void showLoader() {
        // Queues the base call on the main thread with zero delay, so any thread may call this;
        // the work runs after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Bus events can be delivered on whichever thread posted them; queuing the base handler
        // keeps its view updates on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.onNavigationStateUpdated(event);
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        // Same main-thread handoff, so the stop is applied behind any progress updates already
        // queued.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.onNavigationStopped(event);
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        // Queued like the other events, so a start is handled in order with the updates that
        // follow it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenCompassView_.super.onNavigationStarted(event);
            }
        }, 0L);
    }

}
