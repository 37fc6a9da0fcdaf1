/*
 * Subclass that binds MapMainSlidingParkingView to its layout and applies its threading
 * annotations. Construction registers this view as a listener on its own change notifier.
 * onFinishInflate then inflates the layout once and notifies, and onViewChanged looks up the
 * fields, wires the three click listeners and calls init. The overridden methods move each
 * @UiThread method of the parent onto the main thread and the @Background reverseGeocode onto a
 * background executor, then run the parent's code there.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingParkingView_
    extends MapMainSlidingParkingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingParkingView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_parkings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a static slot. Swapping in this view's own notifier,
        // registering, and then restoring the previous one attaches the listener here without
        // disturbing whichever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * This is an unchecked cast, so the caller's expected type decides the result. A view of
     * another type fails with ClassCastException where the result is assigned.
     */
    public <T extends View>T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        txtCapacity = ((TextView) hasViews.internalFindViewById(R.id.txtCapacity));
        txtLoader = ((TextView) hasViews.internalFindViewById(R.id.txtLoader));
        layActions = ((ViewGroup) hasViews.internalFindViewById(R.id.layActions));
        View view_btnDeparture = hasViews.internalFindViewById(R.id.btnDeparture);
        View view_btnShare = hasViews.internalFindViewById(R.id.btnShare);
        View view_txtItineraries = hasViews.internalFindViewById(R.id.txtItineraries);
        // A button missing from the layout is simply left without a listener. The four fields
        // above, by contrast, are assigned whatever findViewById returns, possibly null.
        if (view_btnDeparture!= null) {
            view_btnDeparture.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    itineraryFromHere();
                }
            }
            );
        }
        if (view_btnShare!= null) {
            view_btnShare.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    share();
                }
            }
            );
        }
        if (view_txtItineraries!= null) {
            view_txtItineraries.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    goToParking();
                }
            }
            );
        }
        // Called after binding so that a parking set before inflation is shown as soon as the
        // views exist.
        init();
    }

    @Override
    public void showLoader() {
        // Each UI override hands the parent's method to UiThreadExecutor with an empty id and zero
        // delay, so the parent's body runs on the main thread whichever thread called it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    public void init() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.init();
            }
        }, 0L);
    }

    @Override
    @Subscribe
    public void goToParking(final OnFabParkingClickedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.goToParking(event);
            }
        }, 0L);
    }

    @Override
    public void displayUnknownAddress() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapMainSlidingParkingView_ .super.displayUnknownAddress();
            }
        }, 0L);
    }

    @Override
    public void reverseGeocode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    MapMainSlidingParkingView_ .super.reverseGeocode();
                } catch (Throwable e) {
                    // Any throwable from the parent's lookup is passed to the default uncaught
                    // exception handler rather than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
