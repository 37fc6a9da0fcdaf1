/*
 * Turns MapNavigationVoiceGuideView into a working view: it inflates the voice guide layout into
 * itself, binds and wires the floating action button, and queues selected superclass methods to
 * the main thread. Each constructor registers the view as a listener on its own notifier.
 * onFinishInflate then inflates the layout and fires that notifier, which calls onViewChanged to
 * bind the button and finally run init(). Loader, toast, button refresh and bus-event handling are
 * forwarded to the superclass through UiThreadExecutor, so callers on any thread can use them.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationVoiceGuideView_
        extends MapNavigationVoiceGuideView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a repeated call neither inflates the layout a
     * second time nor rebinds the button.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationVoiceGuideView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_voice_guide, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this view's notifier the current static one and returns the old
        // one. Registering in between attaches this view to its own notifier, and restoring the
        // old one afterwards leaves other views' setup alone; doing these steps in another order
        // would register on the wrong notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller that asks for the wrong view type gets a ClassCastException at
        // its own assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgNavigationVoiceGuide = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationVoiceGuide));
        // The layout may lack this id, so the click listener is only set when the button was
        // found.
        if (imgNavigationVoiceGuide != null) {
            imgNavigationVoiceGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationVoiceGuideView_.this.updateVoiceGuideSettings();
                }

            });
        }
        // Runs after the button field is bound, so init() can rely on imgNavigationVoiceGuide.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    public void refreshButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.refreshButton();
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationSettingsUpdated(final NavigationSettingsUpdatedEvent event) {
        // Whatever thread delivers the bus event, the superclass handler is queued to the main
        // thread with no delay, so it can touch views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapNavigationVoiceGuideView_.super.onNavigationSettingsUpdated(event);
            }
        }, 0L);
    }

}
