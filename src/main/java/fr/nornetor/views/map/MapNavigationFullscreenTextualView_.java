/*
 * Makes the textual navigation panel inflate itself. It inflates its layout once, binds the five
 * child views, hooks the facility icon click to the explanations dialog, and runs init. Loader,
 * toast and progress-update calls are queued on the main thread through UiThreadExecutor. The
 * constructors register the view with a private notifier, and onFinishInflate fires it, which is
 * what calls onViewChanged.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenTextualView_ extends MapNavigationFullscreenTextualView
        implements HasViews, OnViewChangedListener {

    /**
     * Limits inflation and binding to the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    /**
     * This view's own notifier; it is fired once, from the first onFinishInflate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenTextualView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenTextualView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is added under this view, so the later lookups search its children.
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_textual, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swap, register, restore: the listener lands on this instance's notifier without
        // replacing the static one for any other view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        txtDirection = (TextView) hasViews.internalFindViewById(R.id.txtDirection);
        imgDirection = (ImageView) hasViews.internalFindViewById(R.id.imgDirection);
        imgFacility = (ImageView) hasViews.internalFindViewById(R.id.imgFacility);
        numRoundAboutExit = (TextView) hasViews.internalFindViewById(R.id.numRoundAboutExit);
        // Only a bound facility icon gets the click listener; tapping it opens the facilities
        // explanation dialog.
        if (imgFacility != null) {
            imgFacility.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenTextualView_.this.showFacilityExplanations();
                }
            });
        }
        // Called last, after all five fields are assigned.
        init();
    }

    @Override
    public void showLoader() {
        // Queued rather than run in place, so the base call always happens on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Progress events may arrive off the main thread; queuing keeps the base handler's view
        // changes on the main thread and in arrival order.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenTextualView_.super.onNavigationStateUpdated(event);
            }
        }, 0L);
    }

}
