/*
 * Shows ride sets in a list ordered by distance from the device's current position. If that
 * position is unknown, the center of the zone from `Zones` is used instead. `init()` attaches a
 * card adapter to the list and starts a background task. The task queries the repository off the
 * UI thread, then hands the result to the adapter on the UI thread. The list view is held only
 * weakly, so a result that arrives after the view is gone is dropped. `init()` needs `lstRideSets`
 * and the injected fields set first, which `RideSetsListPageView_` does before calling it.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ListView;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.rides.adapters.RideSetCardsAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RideSetsListPageView extends BaseFrameLayout {

    /**
     * Assigned from the layout in `RideSetsListPageView_.onViewChanged`; it stays null until then,
     * and `init()` would fail on it.
     */
    protected ListView lstRideSets;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideSetRepository rideSetRepository;

    protected RideSetCardsAdapter gdvRidesAdapter;
    /**
     * Keeps the task started by the latest `init()` call; each call replaces it.
     */
    protected AsyncTask loadingTask;

    public RideSetsListPageView(Context context) {
        super(context);
    }

    public RideSetsListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSetsListPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call builds a fresh adapter and a fresh load. The list shows nothing until the task's
     * `onPostExecute` fills the adapter.
     */
    public void init() {
        gdvRidesAdapter = new RideSetCardsAdapter(uiContext);
        lstRideSets.setAdapter(gdvRidesAdapter);

        loadingTask = new LoadRidesetsAsyncTask(uiContext, geoLocationManager, lstRideSets, gdvRidesAdapter, rideSetRepository).execute();
    }

    /**
     * Static, so the task holds no hidden reference to the enclosing view while it runs in the
     * background.
     */
    private static class LoadRidesetsAsyncTask extends AsyncTask<String, Void, List<RideSet>> {

        /**
         * Weak, so a pending load does not keep the list view in memory. `onPostExecute` checks it
         * before touching the adapter.
         */
        private final WeakReference<ListView> lstRideSetsReference;

        private final RideSetRepository rideSetRepository;
        private final GeoLocationManager geoLocationManager;
        private final RideSetCardsAdapter gdvRidesAdapter;
        
        private final Context uiContext;

        public LoadRidesetsAsyncTask(Context uiContext, GeoLocationManager geoLocationManager, ListView lstRideSets, RideSetCardsAdapter gdvRidesAdapter, RideSetRepository rideSetRepository) {
            this.lstRideSetsReference = new WeakReference<ListView>(lstRideSets);
            this.rideSetRepository = rideSetRepository;
            this.geoLocationManager = geoLocationManager;
            this.gdvRidesAdapter = gdvRidesAdapter;
            this.uiContext = uiContext;
        }

        @Override
        protected List<RideSet> doInBackground(String... params) {
            GeoPoint location = geoLocationManager.getCurrentLocationAsGeoPoint();
            // Falls back to the zone center so the ordering always has a reference point, even
            // when no location is known.
            if (location == null) {
                location = Zones.getCenter(uiContext).toGeoPoint();
            }
            List<RideSet> rideSets = rideSetRepository.orderByLocation(location);

            return rideSets;
        }

        @Override
        protected void onPostExecute(List<RideSet> rideSets) {
            // If the list was collected while the query ran, the adapter is left untouched and the
            // results are discarded.
            ListView lstRideSets = lstRideSetsReference.get();
            if (lstRideSets != null) {
                gdvRidesAdapter.setItems(rideSets);
                gdvRidesAdapter.notifyDataSetChanged();
            }
        }
    }
}
