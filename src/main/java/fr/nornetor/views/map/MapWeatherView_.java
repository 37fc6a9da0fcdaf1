/*
 * Binds the weather view after inflation. Each of the three constructors registers the view with
 * its own change notifier. The first onFinishInflate inflates view_map_weather and triggers
 * onViewChanged, which assigns the five child fields, makes both the weather and warning panels
 * refresh on tap, and calls init. loadWeather and the loader and toast methods are overridden to
 * queue the superclass code on the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapWeatherView_
    extends MapWeatherView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapWeatherView_(Context context) {
        super(context);
        init_();
    }

    public MapWeatherView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapWeatherView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_weather, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only long enough to register this view, then the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgWeatherNow = ((ImageView) hasViews.internalFindViewById(R.id.imgWeatherNow));
        imgWeatherLater = ((ImageView) hasViews.internalFindViewById(R.id.imgWeatherLater));
        layWeather = ((ViewGroup) hasViews.internalFindViewById(R.id.layWeather));
        layWarn = ((ViewGroup) hasViews.internalFindViewById(R.id.layWarn));
        pgbLoader = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbLoader));
        // A panel missing from the layout simply gets no tap handler.
        if (layWeather!= null) {
            layWeather.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                    // Tapping the weather or warning panel runs the connectivity check and, if
                    // online, a reload.
                    MapWeatherView_.this.refreshWeather();
                }

            }
            );
        }
        if (layWarn!= null) {
            layWarn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapWeatherView_.this.refreshWeather();
                }

            }
            );
        }
        // Called last, so loadWeather finds the loader, panels and icons already assigned.
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapWeatherView_.super.showLoader();
            }

        }
        , 0);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapWeatherView_.super.hideLoader();
            }

        }
        , 0);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapWeatherView_.super.displayToast(message);
            }

        }
        , 0);
    }

    @Override
    public void loadWeather() {
        // Every path into loadWeather, from init, refreshWeather or setVisibility, comes through
        // here. The AsyncTask is therefore created and executed on the UI thread, which
        // AsyncTask.execute requires, after the current call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapWeatherView_.super.loadWeather();
            }

        }
        , 0);
    }

}
