/*
 * Binds the recent-itineraries page to its layout. The first onFinishInflate inflates the page
 * layout into this view and fires the view's own notifier. That notifier calls onViewChanged,
 * which finds the explanations view and the list, sends each list item click to
 * onItinerarySelected with the clicked position, and then calls init. showLoader, hideLoader,
 * displayToast and init are overridden so that the superclass method is queued on the main thread
 * through UiThreadExecutor.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.geovelotours.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItinerarySelectorRecentListPageView_
    extends ItinerarySelectorRecentListPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this view is registered on it (see init_), so notifyViewChanged reaches only this
     * view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public ItinerarySelectorRecentListPageView_(Context context) {
        super(context);
        init_();
    }

    public ItinerarySelectorRecentListPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItinerarySelectorRecentListPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made with new is never finished by an XML inflater, so onFinishInflate is called here
     * to inflate and bind the layout before the view is returned.
     */
    public static ItinerarySelectorRecentListPageView build(Context context) {
        ItinerarySelectorRecentListPageView_ instance = new ItinerarySelectorRecentListPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to one pass if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_itinerary_selector_recent_list_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through a static current notifier, so it points at this view's
        // notifier for this one registration and is then restored.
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
        layExplanations = hasViews.internalFindViewById(R.id.layExplanations);
        lstRecentItineraries = ((ListView) hasViews.internalFindViewById(R.id.lstRecentItineraries));
        {
            // If the layout lacks this id, or holds something other than an AdapterView under it,
            // the list simply gets no click handling.
            View view = hasViews.internalFindViewById(R.id.lstRecentItineraries);
            if (view!= null) {
                if (view instanceof AdapterView) {
                    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {


                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ItinerarySelectorRecentListPageView_.this.onItinerarySelected(position);
                        }

                    });
                }
            }
        }
        // Runs last so the fields above are already set; because init is overridden below, the
        // superclass init is queued rather than run here.
        init();
    }

    @Override
    public void showLoader() {
        // Even with zero delay the task goes through the main-thread queue, so the superclass code
        // runs later, not before this method returns.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySelectorRecentListPageView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySelectorRecentListPageView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySelectorRecentListPageView_.super.displayToast(message);
            }

        }
        , 0);
    }

    @Override
    public void init() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ItinerarySelectorRecentListPageView_.super.init();
            }

        }
        , 0);
    }

}
