/*
 * Subclass that inflates the panel layout, binds its views and click listeners, and runs the
 * panel's UI-changing methods on the UI thread. Each constructor registers this object with its
 * own view-change notifier. When inflation finishes, onFinishInflate inflates the layout once and
 * fires that notifier, which calls onViewChanged to look up the views, attach the click handlers
 * and call init. Each overridden method wraps the parent implementation in a task queued on the UI
 * thread, so bus events and network callbacks update the views from the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingAddressView_ extends fr.nornetor.views.map.MapMainSlidingAddressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingAddressView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_address, this);
            // Runs onViewChanged now that the child views exist; the parent's onFinishInflate
            // follows afterwards.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this view's own just long enough to register this
        // object as a listener. The previous notifier is then restored so other objects under
        // construction keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the view type the caller expects decides T.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null, and click listeners are only attached to
        // those found.
        txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        txtCity = ((TextView) hasViews.internalFindViewById(R.id.txtCity));
        txtLoader = ((TextView) hasViews.internalFindViewById(R.id.txtLoader));
        layActions = ((ViewGroup) hasViews.internalFindViewById(R.id.layActions));
        imgFavorite = ((ImageView) hasViews.internalFindViewById(R.id.imgFavorite));
        btnEdit = hasViews.internalFindViewById(R.id.btnEdit);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_btnDeparture = hasViews.internalFindViewById(R.id.btnDeparture);
        View view_btnShare = hasViews.internalFindViewById(R.id.btnShare);
        View view_txtItineraries = hasViews.internalFindViewById(R.id.txtItineraries);
        if (view_btnDeparture!= null) {
            view_btnDeparture.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.itineraryFromHere();
                }

            }
            );
        }
        if (view_btnShare!= null) {
            view_btnShare.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.share();
                }

            }
            );
        }
        if (imgFavorite!= null) {
            imgFavorite.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.updateFavorite();
                }

            }
            );
        }
        if (btnEdit!= null) {
            btnEdit.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.updateFavoriteTitle();
                }

            }
            );
        }
        if (view_txtItineraries!= null) {
            view_txtItineraries.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingAddressView_.this.navigateToAddress();
                }

            }
            );
        }
        // init runs once the views are bound and is queued by the override below. With no address
        // set yet, it only updates the save and edit buttons.
        init();
    }

    @Override
    public void showLoader() {
        // Queues the parent showLoader on the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        // Queues a UI task that itself queues the parent hideLoader, so the dismissal runs one
        // step later than the other wrapped calls.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapMainSlidingAddressView_.super.hideLoader();
                    }

                }
                , 0);
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        // The message is captured as final so the queued task can pass it to the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayToast(message);
            }

        }
        , 0);
    }

    @Override
    public void init() {
        // init is called from network callbacks and click handlers alike. Because it is queued,
        // each call reads the view and field state on the UI thread at the moment it runs, not
        // when it was requested.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.init();
            }

        }
        , 0);
    }

    @Subscribe
    @Override
    public void onReverseGeocodeAddress(final OnReverseGeocodingSuccessEvent event) {
        // Bus events may arrive on any thread; the parent handler body runs as a queued UI task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.onReverseGeocodeAddress(event);
            }

        }
        , 0);
    }

    @Subscribe
    @Override
    public void navigateToAddress(final OnFabAddressClickedEvent event) {
        // The event is captured as final for the queued task, though the parent handler ignores
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.navigateToAddress(event);
            }

        }
        , 0);
    }

    @Override
    public void displayLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayLoading();
            }

        }
        , 0);
    }

    @Override
    public void displayLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingAddressView_.super.displayError();
            }

        }
        , 0);
    }

}
