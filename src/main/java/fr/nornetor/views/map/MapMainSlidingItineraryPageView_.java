/*
 * Concrete page class that inflates the page layout, assigns the bound view fields, wires the
 * three click handlers and then calls init. The constructor registers the instance as a
 * view-change listener. The first onFinishInflate inflates the layout and fires the notifier,
 * which runs onViewChanged. Loader and toast calls are passed to the UI thread before they reach
 * the parent implementations.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import fr.nornetor.core.views.itinerary.ItineraryWaysPreviewView;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryPageView_
    extends MapMainSlidingItineraryPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a second call does not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this instance. init_ registers the instance on it, and onFinishInflate
     * fires it once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingItineraryPageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates an instance in code and calls onFinishInflate itself, so the layout is inflated and
     * the views are bound before it is returned.
     */
    public static MapMainSlidingItineraryPageView build(Context context) {
        MapMainSlidingItineraryPageView_ instance = new MapMainSlidingItineraryPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this view group adds the layout's children directly to the page.
            inflate(getContext(), R.layout.view_map_sliding_itinerary_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs once after inflation. All fields are assigned before init is called at the end, because
     * init writes to them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtTime = ((TextView) hasViews.internalFindViewById(R.id.txtTime));
        txtRouteTitle = ((TextView) hasViews.internalFindViewById(R.id.txtRouteTitle));
        txtRouteDirection = ((TextView) hasViews.internalFindViewById(R.id.txtRouteDirection));
        txtWaysExplanation = ((TextView) hasViews.internalFindViewById(R.id.txtWaysExplanation));
        lstSteps = ((ListView) hasViews.internalFindViewById(R.id.lstSteps));
        imgFavorite = ((ImageView) hasViews.internalFindViewById(R.id.imgFavorite));
        imgArrowLeft = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowLeft));
        imgArrowRight = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowRight));
        laySlidingItineraryHeader = ((ViewGroup) hasViews.internalFindViewById(R.id.laySlidingItineraryHeader));
        layAltimetryExplanationNoSlope = ((ViewGroup) hasViews.internalFindViewById(R.id.layAltimetryExplanationNoSlope));
        layAltimetryExplanationEasySlope = ((ViewGroup) hasViews.internalFindViewById(R.id.layAltimetryExplanationEasySlope));
        layAltimetryExplanationHardSlope = ((ViewGroup) hasViews.internalFindViewById(R.id.layAltimetryExplanationHardSlope));
        skbRecommendedWays = ((ItineraryWaysPreviewView) hasViews.internalFindViewById(R.id.skbRecommendedWays));
        viewAltimetry = ((LineChart) hasViews.internalFindViewById(R.id.viewAltimetry));
        {
            // A click handler is wired only when the layout contains that id.
            View view = hasViews.internalFindViewById(R.id.txtStartNavigation);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapMainSlidingItineraryPageView_.this.navigateToAddress();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnShare);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapMainSlidingItineraryPageView_.this.shareItinerary();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnFavorite);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapMainSlidingItineraryPageView_.this.saveItinerary();
                    }

                }
                );
            }
        }
        init();
    }

    @Override
    public void showLoader() {
        // Passes the call to the UI thread through UiThreadExecutor with no delay, and then runs
        // the parent implementation there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingItineraryPageView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        // Uses the same UI-thread handoff as showLoader.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingItineraryPageView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        // The message is final so the runnable can capture it for the parent call on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingItineraryPageView_.super.displayToast(message);
            }

        }
        , 0);
    }

}
