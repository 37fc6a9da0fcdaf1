/*
 * Builds a `RideSetsListPageView` from the `view_ride_set_card_list` layout and binds its list. It
 * also routes `init()` and the loader and toast helpers onto the UI thread through
 * `UiThreadExecutor`. Every constructor registers the view with its own `OnViewChangedNotifier`.
 * The first `onFinishInflate` then inflates the layout and fires that notifier, which calls
 * `onViewChanged`. That sets `lstRideSets` and finally `init()`, so the parent's loading starts
 * only once the list exists. `build` does the same for views created in code rather than from XML.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideSetsListPageView_
    extends RideSetsListPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that a second `onFinishInflate` call, for example after `build` has
     * already run it, does not add the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSetsListPageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls `onFinishInflate` itself, because no layout inflater does it for a view built in code;
     * this makes the view usable right after construction.
     */
    public static RideSetsListPageView build(Context context) {
        RideSetsListPageView_ instance = new RideSetsListPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RideSetsListPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetsListPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_ride_set_card_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register this view as its
        // listener, then restores the previous static notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // `null` if the layout has no such id; the cast throws `ClassCastException` if the id
        // names a non-`ListView`.
        lstRideSets = ((ListView) hasViews.internalFindViewById(R.id.lstRideSets) );
        init();
    }

    /**
     * Posts the parent's `showLoader` to the main thread with zero delay and an empty task id, so
     * it can be called from any thread.
     */
    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.showLoader();
            }
        }, 0);
    }

    /**
     * Same main-thread posting as `showLoader`, for `hideLoader`.
     */
    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.hideLoader();
            }
        }, 0);
    }

    /**
     * `message` is final because the posted `Runnable` captures it.
     */
    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.displayToast(message);
            }
        }, 0);
    }

    @Override
    public void init() {
        // Defers the parent `init()`, which touches the list and adapter, to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RideSetsListPageView_.super.init();
            }
        }, 0);
    }

}
