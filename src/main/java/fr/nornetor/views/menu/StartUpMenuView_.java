/*
 * Subclass of StartUpMenuView that inflates its layout, wires the two click handlers and sends
 * loader calls through the UI-thread executor. Construction registers this object as a listener on
 * its own notifier. The first onFinishInflate inflates the layout into this view and fires that
 * notifier, which calls onViewChanged to find the menu areas and attach listeners. build creates
 * an instance and calls onFinishInflate itself.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartUpMenuView_ extends StartUpMenuView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once, for
     * example once from build and again later.
     */
    private boolean alreadyInflated_ = false;

    public StartUpMenuView_(Context context) {
        super(context);
        init_();
    }

    public static StartUpMenuView build(Context context) {
        StartUpMenuView_ instance = new StartUpMenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.frg_startup_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration targets whichever notifier is current, so this view's notifier
        // is swapped in for the call and the previous one is restored, leaving any outer notifier
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_layMenuShowMap = hasViews.internalFindViewById(R.id.layMenuShowMap);
        View view_layMenuShowItinerary = hasViews.internalFindViewById(R.id.layMenuShowItinerary);
        // If an area is missing from the inflated layout, that action simply gets no handler
        // instead of failing.
        if (view_layMenuShowMap!= null) {
            view_layMenuShowMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartUpMenuView_.this.showMap();
                }
            });
        }
        if (view_layMenuShowItinerary!= null) {
            view_layMenuShowItinerary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartUpMenuView_.this.showItinerary();
                }
            });
        }
    }

    /**
     * Loader calls are run on the UI thread.
     */
    @Override
    public void showLoader() {
        // The base showLoader is wrapped in a task and handed to the UI-thread executor with an
        // empty id and zero delay, and hideLoader below does the same.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StartUpMenuView_.super.showLoader();
            }
        }, 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StartUpMenuView_.super.hideLoader();
            }
        }, 0);
    }

}
