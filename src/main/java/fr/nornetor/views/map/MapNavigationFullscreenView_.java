/*
 * Extends MapNavigationFullscreenView with layout inflation, view binding and main-thread
 * dispatch. The first onFinishInflate inflates view_map_navigation_fullscreen into this view and
 * fires the instance notifier. That notifier calls onViewChanged, which looks up the child views,
 * attaches the two button click handlers and then calls init. The loader, toast and bus event
 * overrides pass each call to UiThreadExecutor, so the base-class body runs on the main thread
 * whatever thread the caller or the bus used.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenView_
    extends MapNavigationFullscreenView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a second call from the framework or from code does not
     * inflate the layout again and add duplicate children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier that this view registers itself with in init_ and fires once after
     * inflation, so only this view's listener is triggered by it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's views directly under this view, so
            // findViewById can reach them before the notifier fires.
            inflate(getContext(), R.layout.view_map_navigation_fullscreen, this);
            // Must come after inflate: onViewChanged binds fields from the inflated tree and then
            // calls init, which relies on them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Listener registration goes to whichever notifier is current. The instance notifier is
        // swapped in just for this call and the previous one is restored afterwards, leaving any
        // outer registration in progress untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose real type differs from the expected one fails with
        // ClassCastException at the caller's cast, and an id not in the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, and the field then stays null. The
        // click listeners below are attached only to buttons that exist.
        viewOffTrack = ((ViewGroup) hasViews.internalFindViewById(R.id.viewOffTrack));
        viewReachedDestination = ((ViewGroup) hasViews.internalFindViewById(R.id.viewReachedDestination));
        viewFullscreenTextual = ((MapNavigationFullscreenTextualView) hasViews.internalFindViewById(R.id.viewFullscreenTextual));
        viewFullscreenCompass = ((MapNavigationFullscreenCompassView) hasViews.internalFindViewById(R.id.viewFullscreenCompass));
        viewNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.internalFindViewById(R.id.viewNavigationVoiceGuide));
        viewNavigationFullscreenRecalculate = ((MapNavigationRecalculateView) hasViews.internalFindViewById(R.id.viewNavigationFullscreenRecalculate));
        btnSwitch = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btnSwitch));
        imgNavigationFullscreenSwitch = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationFullscreenSwitch));
        // btnSwitch toggles the fullscreen display mode, while imgNavigationFullscreenSwitch
        // leaves fullscreen through backToMap.
        if (btnSwitch!= null) {
            btnSwitch.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.switchFullscreenMode();
                }
            });
        }
        if (imgNavigationFullscreenSwitch!= null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.backToMap();
                }
            });
        }
        // Called last so that init sees every bound field.
        init();
    }

    @Override
    public void showLoader() {
        // Runnable is handed to UiThreadExecutor with zero delay, so the base implementation
        // touches views on the main thread even when called from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.hideLoader();
            }
        }, 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.displayToast(message);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        // Otto delivers on the posting thread, which need not be the main one. The event is
        // captured as final so the Runnable can pass it to the base handler on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationStarted(event);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationStateUpdated(event);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationReachedDestination(final OnNavigationReachedArrivalEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationReachedDestination(event);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationOffTrack(event);
            }
        }, 0);
    }

    @Subscribe
    @Override
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.onNavigationStopped(event);
            }
        }, 0);
    }

    /**
     * Same main-thread hand-off as the other handlers; the actual display-mode change happens in
     * the base class.
     */
    @Subscribe
    @Override
    public void switchNavigationDisplayMode(final SwitchNavigationDisplayModeEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapNavigationFullscreenView_.super.switchNavigationDisplayMode(event);
            }
        }, 0);
    }

}
