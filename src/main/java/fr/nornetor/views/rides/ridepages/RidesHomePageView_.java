/*
 * Builds a `RidesHomePageView` from the `view_ride_list_home_page` layout, following the same
 * sequence as `RideSetsListPageView_`. Constructors register the view with its own notifier. The
 * first `onFinishInflate` inflates the layout and triggers `onViewChanged`. That method binds the
 * eleven view fields, wires the "see nearby rides on map" button to `showNearbyRidesOnMap`, and
 * only then calls `init()`. `init()` runs the parent's loading on the main thread.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideSetCardView;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RidesHomePageView_
    extends RidesHomePageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating the layout again if `onFinishInflate` is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RidesHomePageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * For views made in code: triggers the inflate-and-bind sequence that XML inflation would
     * otherwise start.
     */
    public static RidesHomePageView build(Context context) {
        RidesHomePageView_ instance = new RidesHomePageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RidesHomePageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RidesHomePageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_ride_list_home_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by swapping the static one in briefly and restoring
     * the previous one afterwards.
     */
    private void init_() {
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
        // Each lookup yields null for an id missing from the layout; the casts fail if the id
        // names a view of another type.
        layImgToolbar = ((ViewGroup) hasViews.internalFindViewById(R.id.layImgToolbar) );
        imgToolbar = ((ImageView) hasViews.internalFindViewById(R.id.imgToolbar) );
        viewNearbyRide1 = ((RideCardView) hasViews.internalFindViewById(R.id.viewNearbyRide1) );
        viewNearbyRide2 = ((RideCardView) hasViews.internalFindViewById(R.id.viewNearbyRide2) );
        viewNearbyRideSet1 = ((RideSetCardView) hasViews.internalFindViewById(R.id.viewNearbyRideSet1) );
        viewNearbyRideSet2 = ((RideSetCardView) hasViews.internalFindViewById(R.id.viewNearbyRideSet2) );
        viewHighlight = ((RideCardView) hasViews.internalFindViewById(R.id.viewHighlight) );
        layHighlightTitle = ((TextView) hasViews.internalFindViewById(R.id.layHighlightTitle) );
        layHighlight = ((ViewGroup) hasViews.internalFindViewById(R.id.layHighlight) );
        layNearbyRideSetsTitle = ((ViewGroup) hasViews.internalFindViewById(R.id.layNearbyRideSetsTitle) );
        layNearbyRideSets = ((ViewGroup) hasViews.internalFindViewById(R.id.layNearbyRideSets) );
        // The button is not kept in a field; if the layout lacks it, no click handler is set.
        View view_btnSeeNearbyRidesOnMap = hasViews.internalFindViewById(R.id.btnSeeNearbyRidesOnMap);
        if (view_btnSeeNearbyRidesOnMap!= null) {
            view_btnSeeNearbyRidesOnMap.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RidesHomePageView_.this.showNearbyRidesOnMap();
                }
            });
        }
        // Called last so every field the loading task captures is already bound.
        init();
    }

    @Override
    public void init() {
        // Posts the parent `init()` to the main thread with zero delay, since it touches views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RidesHomePageView_.super.init();
            }
        }, 0);
    }

}
