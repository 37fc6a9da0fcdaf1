/*
 * Subclass that fills in MapLiveTrackerToolsView. On inflation it adds the
 * view_map_livetracker_tools layout to itself, looks up the buttons, and sets the protected
 * fields. It then points each button's click listener at the matching base handler and calls init.
 * It also overrides the base methods marked UiThread so each body is posted to the main thread
 * through UiThreadExecutor. This is what lets the background walk call setFakePosition.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapLiveTrackerToolsView_
    extends MapLiveTrackerToolsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is added and the listeners bound only once, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;

    public MapLiveTrackerToolsView_(Context context) {
        super(context);
        // The notifier field is already set when this body runs, because field initializers run
        // right after super returns.
        init_();
    }

    public MapLiveTrackerToolsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapLiveTrackerToolsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_livetracker_tools, this);
            // This runs onViewChanged on this view, so the fields are bound before the superclass
            // hook runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_() {
        // Makes this view's notifier the static current one just long enough to register on it,
        // then restores the previous one so an enclosing view's registration is undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's type decides T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        fabLiveTrackerToolsStart = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsStart);
        fabLiveTrackerToolsResume = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsResume);
        fabLiveTrackerToolsPause = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsPause);
        fabLiveTrackerToolsStop = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsStop);
        // The speed and hide buttons have no fields in the base class, so they are held only in
        // locals while their listeners are set.
        View view_fabLiveTrackerToolsSpeedFaster = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsSpeedFaster);
        View view_fabLiveTrackerToolsSpeedSlower = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsSpeedSlower);
        View view_fabLiveTrackerToolsHide = hasViews.internalFindViewById(R.id.fabLiveTrackerToolsHide);
        // A button missing from the layout is skipped and its field left null.
        if (fabLiveTrackerToolsStart!= null) {
            fabLiveTrackerToolsStart.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.start();
                }

            }
            );
        }
        if (fabLiveTrackerToolsStop!= null) {
            fabLiveTrackerToolsStop.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.stop();
                }

            }
            );
        }
        if (fabLiveTrackerToolsPause!= null) {
            fabLiveTrackerToolsPause.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.pause();
                }

            }
            );
        }
        if (fabLiveTrackerToolsResume!= null) {
            fabLiveTrackerToolsResume.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.resume();
                }

            }
            );
        }
        if (view_fabLiveTrackerToolsSpeedFaster!= null) {
            view_fabLiveTrackerToolsSpeedFaster.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.faster();
                }

            }
            );
        }
        if (view_fabLiveTrackerToolsSpeedSlower!= null) {
            view_fabLiveTrackerToolsSpeedSlower.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.slower();
                }

            }
            );
        }
        if (view_fabLiveTrackerToolsHide!= null) {
            view_fabLiveTrackerToolsHide.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MapLiveTrackerToolsView_.this.hide();
                }

            }
            );
        }
        // init comes last, after every field is set, because it changes the buttons' visibility.
        init();
    }

    @Override
    public void showLoader() {
        // Uses an empty id and zero delay; the call returns before the superclass method runs.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerToolsView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerToolsView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerToolsView_.super.displayToast(message);
            }

        }
        , 0);
    }

    @Override
    public void setFakePosition(final double latitude, final double longitude) {
        // The parameters are final so the Runnable can capture them. The walk therefore sends a
        // point and goes straight to its sleep without waiting for fakeLocation.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                MapLiveTrackerToolsView_.super.setFakePosition(latitude, longitude);
            }

        }
        , 0);
    }

}
