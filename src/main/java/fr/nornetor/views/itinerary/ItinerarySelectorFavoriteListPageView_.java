/*
 * Subclass of the favourites page that inflates its layout, binds its child views and moves its
 * public actions onto the UI thread. Construction registers the instance as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged to look up the views, wire item clicks and call init. Each overridden action
 * (loader, toast, init, delete, launch) wraps the superclass method in a Runnable handed to
 * UiThreadExecutor with a zero delay, so the base logic runs on the UI thread whichever thread
 * calls it.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.events.DeleteSavedItineraryEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItinerarySelectorFavoriteListPageView_
        extends ItinerarySelectorFavoriteListPageView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is added only once, whether the framework calls it
     * after XML inflation or build calls it for a view made in code.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A view made in code has no XML pass to trigger onFinishInflate, so build calls it directly
     * to inflate the layout and bind the views.
     */
    public static ItinerarySelectorFavoriteListPageView build(Context context) {
        ItinerarySelectorFavoriteListPageView_ instance = new ItinerarySelectorFavoriteListPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ItinerarySelectorFavoriteListPageView_(Context context) {
        super(context);
        init_();
    }

    public ItinerarySelectorFavoriteListPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItinerarySelectorFavoriteListPageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_itinerary_selector_favorite_list_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register the listener, then restores
        // the previous notifier. Without the restore, later registrations would land on this
        // view's notifier.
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
        // Either lookup returns null if the layout lacks the id. Only the list is null-checked
        // before use, and layExplanations is used later by the loader.
        layExplanations = (ViewGroup) hasViews.internalFindViewById(R.id.layExplanations);
        lstSavedItineraries = (ListView) hasViews.internalFindViewById(R.id.lstSavedItineraries);
        if (lstSavedItineraries != null) {
            lstSavedItineraries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The click position goes straight to onItinerarySelected, which reads the
                    // same index from the adapter.
                    ItinerarySelectorFavoriteListPageView_.this.onItinerarySelected(position);
                }
            });
        }
        // This calls the overriding init below, so the first load starts from a task handed to the
        // UI thread rather than directly inside view binding.
        init();
    }

    @Override
    public void showLoader() {
        // Hands the base method to UiThreadExecutor, so the delete callback can call it from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    public void init() {
        // The base init starts an AsyncTask, which is run from the UI thread here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.init();
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void deleteSavedItinerary(final DeleteSavedItineraryEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.deleteSavedItinerary(event);
            }
        }, 0L);
    }

    @Override
    public void launchItinerary(final Itinerary itinerary) {
        // Runs the base method on the UI thread, so its two bus posts happen there in their
        // original order.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorFavoriteListPageView_.super.launchItinerary(itinerary);
            }
        }, 0L);
    }
}
