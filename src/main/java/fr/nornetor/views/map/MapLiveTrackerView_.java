/*
 * Subclass that fills in MapLiveTrackerView. On inflation it adds the view_map_live_tracker layout
 * and binds fabLiveTracker, with a click listener that calls startOrStopLiveTracking. It then
 * calls init, which draws the button from the manager's state. The three bus handlers and the
 * loader and toast methods are overridden to post the base method to the main thread via
 * UiThreadExecutor. So refresh touches the button there, whatever thread an event arrives on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapLiveTrackerView_
    extends MapLiveTrackerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is not inflated twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    public MapLiveTrackerView_(Context context) {
        super(context);
        init_();
    }

    public MapLiveTrackerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapLiveTrackerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_live_tracker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_() {
        // Registers this view on its own notifier by making it the static current one for the
        // call, then restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if the view with this id is not a
        // FloatingActionButton.
        fabLiveTracker = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fabLiveTracker));
        if (fabLiveTracker!= null) {
            fabLiveTracker.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerView_.this.startOrStopLiveTracking();
                }

            }
            );
        }
        // init comes after binding because refresh uses fabLiveTracker.
        init();
    }

    @Override
    public void showLoader() {
        // Passes the base call to UiThreadExecutor with an empty id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.displayToast(message);
            }

        }
        , 0);
    }

    @Subscribe
    public void onLiveTrackerStarted(final OnLiveTrackerStartedEvent event) {
        // The handler returns at once; the base method, and so refresh, runs later on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.onLiveTrackerStarted(event);
            }

        }
        , 0);
    }

    @Subscribe
    public void onLiveTrackerStopped(final OnLiveTrackerStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.onLiveTrackerStopped(event);
            }

        }
        , 0);
    }

    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerView_.super.onNavigationStopped(event);
            }

        }
        , 0);
    }

}
