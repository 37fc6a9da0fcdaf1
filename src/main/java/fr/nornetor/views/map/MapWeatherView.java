/*
 * Shows a weather strip on the map: a loader, a pair of now and later icons, or a warning panel.
 * init, refreshWeather and a change to visible all lead to loadWeather. loadWeather starts a fetch
 * only when the weather feature is available and the show_weather_on_map preference is on. The
 * fetch runs in an AsyncTask that hides both panels and shows the loader, then downloads and
 * parses the forecast off the UI thread. It finally shows the two icons when exactly two entries
 * arrive, and the warning otherwise.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.weather.JSONWeatherParser;
import fr.nornetor.core.weather.model.Weather;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.geovelotours.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class MapWeatherView extends BaseFrameLayout {

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected OkHttpClient client;

    /**
     * These child views are assigned only after the layout is bound. Until then they are null, and
     * the task below tolerates that.
     */
    protected ViewGroup layWeather;
    protected ViewGroup layWarn;
    protected ProgressBar pgbLoader;
    protected ImageView imgWeatherNow;
    protected ImageView imgWeatherLater;

    public MapWeatherView(Context context) {
        super(context);
    }

    public MapWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // In layout preview mode no network fetch is started.
        if (!isInEditMode()) {
            loadWeather();
        }
    }

    /**
     * Used by taps on the panels: without a connection it only shows the dialog, so no request is
     * made.
     */
    public void refreshWeather() {
        // check for internet connection
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            loadWeather();
        }

    }

    public void loadWeather() {
        if (AppFeature.WEATHER.isAvailable(appContext)) {
            if (Prefs.getBoolean(appContext, "show_weather_on_map")) {
                // A new task is created on each call, so two quick calls run two fetches, and the
                // one that finishes last sets the final state.
                LoadWeatherAsyncTask calc =
                        new LoadWeatherAsyncTask(uiContext, client, imageLoader, pgbLoader, layWeather,
                                                 layWarn, imgWeatherNow, imgWeatherLater);
                calc.execute();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The old visibility is read before super.setVisibility changes it, so only a change from
        // INVISIBLE or GONE to VISIBLE triggers a reload. Setting VISIBLE again while already
        // visible does nothing extra.
        if (visibility == View.VISIBLE && getVisibility() != View.VISIBLE) {
            loadWeather();
        }
        super.setVisibility(visibility);
    }

    /**
     * Background task which retrieves and parses the weather.
     */
    private static class LoadWeatherAsyncTask extends AsyncTask<String, Void, List<Weather>> {

        private final Context                    uiContext;
        private final OkHttpClient                 client;
        private final Picasso                    imageLoader;
        private final WeakReference<ViewGroup>   layWeatherReference;
        private final WeakReference<ViewGroup>   layWarnReference;
        private final WeakReference<ProgressBar> pgbLoaderReference;
        private final  WeakReference<ImageView>  imgWeatherNowReference;
        private final  WeakReference<ImageView>  imgWeatherLaterReference;

        public LoadWeatherAsyncTask(Context uiContext,
                                    OkHttpClient client,
                                    Picasso imageLoader,
                                    ProgressBar pgbLoader,
                                    ViewGroup layWeather,
                                    ViewGroup layWarn,
                                    ImageView imgWeatherNow,
                                    ImageView imgWeatherLater) {
            this.uiContext = uiContext;
            this.client = client;
            this.imageLoader = imageLoader;
            this.imgWeatherNowReference = new WeakReference<>(imgWeatherNow);
            this.layWarnReference = new WeakReference<>(layWarn);
            this.imgWeatherLaterReference = new WeakReference<>(imgWeatherLater);
            this.pgbLoaderReference = new WeakReference<>(pgbLoader);
            this.layWeatherReference = new WeakReference<>(layWeather);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            ProgressBar pgbLoader = pgbLoaderReference.get();
            if (pgbLoader != null) {
                pgbLoader.setVisibility(View.VISIBLE);
            }

            ViewGroup layWeather = layWeatherReference.get();
            // Both panels are set INVISIBLE rather than GONE, so they keep their space while the
            // loader shows.
            if (layWeather != null) {
                layWeather.setVisibility(View.INVISIBLE);
            }

            ViewGroup layWarn = layWarnReference.get();
            if (layWarn != null) {
                layWarn.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected List<Weather> doInBackground(String... params) {
            List<Weather> weathers = null;
            try {
                // The URL comes from a string resource, and the synchronous execute call is
                // acceptable only because this runs on the background thread.
                Request request = new Request.Builder()
                        .url(uiContext.getString(R.string.url_weather_fr))
                        .build();
                Response response = client.newCall(request).execute();
                String data = response.body().string();

                weathers = JSONWeatherParser.getWeather(data);

            } catch (IOException e) {
                // Network or parse failures are handed to the app's handler and leave weathers
                // null, which onPostExecute treats like any bad result.
                ExceptionsHandler.handle(e);
            } catch (JSONException e) {
                ExceptionsHandler.handle(e);
            }
            return weathers;
        }

        @Override
        protected void onPostExecute(List<Weather> weathers) {
            ProgressBar pgbLoader = pgbLoaderReference.get();
            if (pgbLoader != null) {
                pgbLoader.setVisibility(View.INVISIBLE);
            }

            ViewGroup layWeather = layWeatherReference.get();
            ViewGroup layWarn = layWarnReference.get();
            // If either panel has been collected, nothing is updated apart from the loader above.
            if (layWeather != null && layWarn != null) {
                // Only a list of exactly two counts as success: index 0 feeds the now icon and
                // index 1 the later icon. A null list, an empty list or three entries all take the
                // warning branch.
                if (weathers != null && weathers.size() == 2) {
                    // visibility
                    layWeather.setVisibility(View.VISIBLE);
                    layWarn.setVisibility(View.INVISIBLE);

                    // weather 1
                    ImageView imgWeatherNow = imgWeatherNowReference.get();
                    if (imgWeatherNow != null) {
                        Weather w = weathers.get(0);
                        // The loader fetches the icon asynchronously and fills the image view when
                        // it arrives.
                        imageLoader.load(w.currentCondition.getIcon()).into(imgWeatherNow);

                    }
                    // weather 2
                    ImageView imgWeatherLater = imgWeatherLaterReference.get();
                    if (imgWeatherLater != null) {
                        Weather w = weathers.get(1);
                        imageLoader.load(w.currentCondition.getIcon()).into(imgWeatherLater);
                    }
                } else {
                    // warn
                    layWarn.setVisibility(View.VISIBLE);
                    layWeather.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
