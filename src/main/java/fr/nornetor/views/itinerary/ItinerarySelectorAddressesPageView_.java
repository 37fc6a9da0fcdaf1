/*
 * Subclass that binds the page's layout and routes UI work to the main thread. Construction runs
 * the parent's seeding, then init_ registers this view with its own change notifier; build then
 * calls onFinishInflate, which inflates the layout once, and the notifier calls onViewChanged to
 * look up the views, attach click handlers and finally call init. Methods that touch the UI are
 * overridden to post the parent's version to the main thread instead of running it directly.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.views.search.events.SearchAddressResult;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItinerarySelectorAddressesPageView_
    extends ItinerarySelectorAddressesPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate and bind views only on its first call; later calls go straight
     * to super.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItinerarySelectorAddressesPageView_(Context context, GeoAddress departure, Itinerary itinerary) {
        super(context, departure, itinerary);
        init_();
    }

    /**
     * Creates the view and triggers inflation and binding itself, so the returned view is ready
     * with init already run.
     */
    public static ItinerarySelectorAddressesPageView build(Context context, GeoAddress departure, Itinerary itinerary) {
        ItinerarySelectorAddressesPageView_ instance = new ItinerarySelectorAddressesPageView_(context, departure, itinerary);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_itinerary_selector_addresses_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register the listener, then restores
        // the previous one, so registration is tied to this instance only.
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
        btnCalculateItinerary = ((AppCompatButton) hasViews.internalFindViewById(R.id.btnCalculateItinerary));
        lstSteps = ((DynamicListView) hasViews.internalFindViewById(R.id.lstSteps));
        imgBikeType = ((ImageView) hasViews.internalFindViewById(R.id.imgBikeType));
        txtBikeType = ((TextView) hasViews.internalFindViewById(R.id.txtBikeType));
        btnBikeType = hasViews.internalFindViewById(R.id.btnBikeType);
        // Click handlers are attached only for views the layout actually contains; a missing id
        // leaves the field null.
        if (btnCalculateItinerary!= null) {
            btnCalculateItinerary.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItinerarySelectorAddressesPageView_.this.calculateItinerary();
                }
            });
        }
        if (btnBikeType!= null) {
            btnBikeType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItinerarySelectorAddressesPageView_.this.updateBikeType();
                }
            });
        }
        // init runs last, after every view field and handler is set, since it uses lstSteps and
        // btnBikeType.
        init();
    }

    @Override
    public void showLoader() {
        // The task is posted to the main thread with no delay and the call returns before it runs,
        // so state it changes, such as the loader, is not visible right after the call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.displayToast(msg);
            }
        }, 0L);
    }

    @Override
    public void addStep() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.addStep();
            }
        }, 0L);
    }

    @Override
    public void updateBikeTypeButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.updateBikeTypeButton();
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void searchAddressResult(final SearchAddressResult event) {
        // The bus event goes through the same main-thread post, so the step list is updated on the
        // UI thread whatever thread posted the result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ItinerarySelectorAddressesPageView_.super.searchAddressResult(event);
            }
        }, 0L);
    }

}
