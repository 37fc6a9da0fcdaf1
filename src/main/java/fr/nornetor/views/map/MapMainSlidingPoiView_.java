/*
 * Subclass that carries out the view annotations of MapMainSlidingPoiView. It inflates the layout
 * once, binds the view fields and click listeners, then calls init. It also runs the UI-thread and
 * background methods through AndroidAnnotations executors. The constructors register the instance
 * with its own notifier, so inflation triggers onViewChanged on this instance alone. Each
 * overridden method runs the parent version as a queued task, so callers return before the work
 * happens.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.geovelotours.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingPoiView_
    extends MapMainSlidingPoiView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingPoiView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingPoiView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_poi, this);
            // Views are bound here, before the parent onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for registration and the previous one is then
        // restored. This view's listener goes into its own notifier, and other views being built
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type is checked only where the caller uses the result, as in the
        // explicit casts below.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the layout, and each listener below is
        // attached only when its view was found.
        this.txtName = ((TextView) hasViews.internalFindViewById(R.id.txtName));
        this.txtCategories = ((TextView) hasViews.internalFindViewById(R.id.txtCategories));
        this.txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        this.txtEventDates = ((TextView) hasViews.internalFindViewById(R.id.txtEventDates));
        this.layEventDates = ((ViewGroup) hasViews.internalFindViewById(R.id.layEventDates));
        this.txtDescription = ((TextView) hasViews.internalFindViewById(R.id.txtDescription));
        this.imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        this.btnWebsite = ((ViewGroup) hasViews.internalFindViewById(R.id.btnWebsite));
        this.layDescription = ((ViewGroup) hasViews.internalFindViewById(R.id.layDescription));
        this.btnCall = ((ViewGroup) hasViews.internalFindViewById(R.id.btnCall));
        this.layPhotos = ((ViewGroup) hasViews.internalFindViewById(R.id.layPhotos));
        this.viewPhoto1 = ((PhotoCardView) hasViews.internalFindViewById(R.id.viewPhoto1));
        this.viewPhoto2 = ((PhotoCardView) hasViews.internalFindViewById(R.id.viewPhoto2));
        this.btnSeeMorePhoto = ((TextView) hasViews.internalFindViewById(R.id.btnSeeMorePhoto));
        // These two views are used only for their clicks, so they stay local.
        View view_txtItineraries = hasViews.internalFindViewById(R.id.txtItineraries);
        View view_btnShare = hasViews.internalFindViewById(R.id.btnShare);
        if (imgPhoto != null) {
            imgPhoto.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.showFullScreenPhoto();
                }
            });
        }
        if (btnSeeMorePhoto != null) {
            btnSeeMorePhoto.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.showRidePhoto();
                }
            });
        }
        if (view_txtItineraries!= null) {
            view_txtItineraries.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.goToPoi();
                }
            });
        }
        if (btnWebsite!= null) {
            btnWebsite.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.showWebsite();
                }
            });
        }
        if (btnCall!= null) {
            btnCall.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.callPoi();
                }
            });
        }
        if (view_btnShare!= null) {
            view_btnShare.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingPoiView_.this.sharePoi();
                }
            });
        }
        // Views are bound at this point, so a POI set earlier is loaded now.
        init();
    }

    @Override
    public void showLoader() {
        // Posted with no delay; the parent method runs on the UI thread later, not inside this
        // call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingPoiView_.super.showLoader();
            }
        }
        , 0);
    }

    @Override
    public void hideLoader() {
        // The dismissal is queued twice in a row, so it runs only after the tasks already waiting
        // on the UI thread when the outer task starts.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapMainSlidingPoiView_.super.hideLoader();
                    }
                }
                , 0);
            }
        }
        , 0);
    }

    @Override
    public void display(final List<PoiCategory> poiCategories, final List<PoiLabel> poiLabels) {
        // The lists built by the background load are handed across threads here; the parent then
        // reads them on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingPoiView_.super.display(poiCategories, poiLabels);
            }
        }
        , 0);
    }

    @Override
    @Subscribe
    public void goToPoi(final OnFabPoiClickedEvent event) {
        // Bus events and clicks both end up here, so the itinerary request is always built on the
        // UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingPoiView_.super.goToPoi(event);
            }
        }
        , 0);
    }

    @Override
    public void displayLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingPoiView_.super.displayLoader();
            }
        }
        , 0);
    }

    @Override
    public void load() {
        // Runs the parent load on the background executor with an empty id and serial and no
        // delay. Any throwable from it is passed to the thread's default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MapMainSlidingPoiView_.super.load();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
