/*
 * Concrete recalculate banner that inflates its layout, binds the tap target and runs every bus
 * callback on the UI thread. Construction registers this object as listener on its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that notifier,
 * which runs onViewChanged to attach the click listener and call init() to hide the view. Each
 * overridden handler wraps the inherited behavior in a Runnable passed to UiThreadExecutor, so
 * events posted from a background thread still touch views on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationRecalculateView_
    extends MapNavigationRecalculateView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again; only the first
     * call inflates and notifies.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationRecalculateView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationRecalculateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationRecalculateView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_recalculate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The base onFinishInflate runs on every call, after the one-time inflate and binding.
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the registration attaches
        // to it, then restores whatever was current before, leaving other views' registrations
        // alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so an id pointing at the wrong
        // kind of view only fails with ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        View txtNavigationRecalculate = hasViews.internalFindViewById(R.id.txtNavigationRecalculate);
        // If the layout lacks this id, the tap simply has no handler, but init() below still hides
        // the view.
        if (txtNavigationRecalculate!= null) {
            txtNavigationRecalculate.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this is needed because a bare this inside the anonymous
                    // listener would refer to the listener itself.
                    MapNavigationRecalculateView_.this.recalculateNavigation();
                }
            }
            );
        }
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches the inherited implementation; an unqualified
                // showLoader() would re-enter this override and keep queueing itself.
                MapNavigationRecalculateView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.hideLoader();
            }
        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.displayToast(message);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void startNavigation(final OnNavigationStartedEvent event) {
        // Bus handlers follow the same pattern: the event is captured as final so the Runnable can
        // forward it unchanged to the inherited handler on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.startNavigation(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void resumeNavigation(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.resumeNavigation(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void pauseNavigation(final OnNavigationPausedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.pauseNavigation(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.onNavigationStateUpdated(event);
            }
        }
        , 0);
    }

    @Subscribe
    @Override
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationRecalculateView_.super.onNavigationOffTrack(event);
            }
        }
        , 0);
    }

}
