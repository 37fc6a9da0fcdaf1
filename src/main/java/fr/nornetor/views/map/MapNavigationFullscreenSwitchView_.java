/*
 * Wires the fullscreen switch button view. It inflates the switch layout once, binds the floating
 * button, attaches its click handler and runs init. Loader and toast calls are queued on the main
 * thread. The constructors register the view with its own notifier; onFinishInflate then inflates
 * the layout and fires that notifier, which drives onViewChanged.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenSwitchView_ extends MapNavigationFullscreenSwitchView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so a repeated call neither inflates a second copy of the layout nor
     * binds again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenSwitchView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * All three constructors end in init_, so registration happens whether the view is built in
     * code or from XML.
     */
    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_switch, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers through the static notifier slot by pointing it at this view's notifier and
        // then restoring the previous one right away.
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
        imgNavigationFullscreenSwitch = (FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationFullscreenSwitch);
        // The listener is attached only when the layout provides the button; init below still
        // dereferences it, so the layout has to contain that id.
        if (imgNavigationFullscreenSwitch != null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A click goes straight to showFullscreen on this instance.
                    MapNavigationFullscreenSwitchView_.this.showFullscreen();
                }
            });
        }
        init();
    }

    @Override
    public void showLoader() {
        // Queued with zero delay rather than called directly, so it runs on the main thread after
        // this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenSwitchView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenSwitchView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapNavigationFullscreenSwitchView_.super.displayToast(message);
            }
        }, 0L);
    }

}
