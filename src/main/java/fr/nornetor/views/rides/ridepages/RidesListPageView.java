/*
 * Shows the rides of one theme as a two-column vertical staggered grid that fetches ten more rides
 * each time scrolling reaches the end. init builds the layout manager, adapter and scroll
 * listener, then loads the first page. It does this only when both the RecyclerView and the theme
 * are present, so whichever of setTheme or the subclass's view binding comes last triggers setup.
 * Each load starts an AsyncTask that queries the repository off the UI thread. It passes the
 * current location and the adapter's item count as the offset, then appends the results to the
 * adapter on the UI thread.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.adapters.LazyLoaderRecyclerViewScrollListener;
import fr.nornetor.views.rides.adapters.RideCardsRecycleAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RidesListPageView extends BaseFrameLayout {

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideRepository rideRepository;

    /**
     * Holds the most recently started load task; every new load overwrites it.
     */
    protected AsyncTask loadingTask;

    protected LazyLoaderRecyclerViewScrollListener lazyLoader;

    /**
     * Set by a subclass once the layout is inflated; init does nothing while it is null.
     */
    protected RecyclerView gdvRides;
    protected RideCardsRecycleAdapter gdvRidesAdapter;
    protected StaggeredGridLayoutManager layoutManager;

    /**
     * Null until setTheme is called, and init does nothing while it is null.
     */
    private RideTheme theme;


    public RidesListPageView(Context ctx) {
        super(ctx);
        initLayout();
    }

    public RidesListPageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initLayout();
    }

    public RidesListPageView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initLayout();
    }

    public void initLayout() {
        // Makes the view fill its parent in both directions regardless of how it was created.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void init() {
        try {
            // Both the grid view and the theme must exist before wiring, because the adapter, the
            // listener and the first query all depend on them.
            if (gdvRides != null && theme != null) {

                // Tells RecyclerView that adapter changes will not resize the view itself, so it
                // can skip full relayouts on inserts.
                gdvRides.setHasFixedSize(true);

                // Staggered Grid layout manager
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                gdvRides.setLayoutManager(layoutManager);

                gdvRidesAdapter = new RideCardsRecycleAdapter(uiContext);
                gdvRides.setAdapter(gdvRidesAdapter);

                // Loads the next page when scrolling reaches the end of the list
                lazyLoader = new LazyLoaderRecyclerViewScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        Logs.debug(this, "loadMore : "+page+" "+totalItemsCount);
                        // Every end-of-list trigger starts another load task whose offset is the
                        // current item count.
                        loadItems();
                    }
                };
                gdvRides.addOnScrollListener(lazyLoader);

                // First call
                loadItems();
            }
        }
        catch(Exception ex) {
            // Log the init failure
            Logs.debug(this, "init failed : "+ex);
        }

    }

    private void loadItems() {
        // The offset equals the number of rides already shown; for example, after two full pages
        // of 10 the next query starts at 20.
        int startIndex = gdvRidesAdapter.getItemCount();
        loadingTask = new LoadRidesAsyncTask(uiContext, gdvRides, gdvRidesAdapter, theme, rideRepository, geoLocationManager, startIndex).execute();
    }

    public void setTheme(RideTheme theme) {
        this.theme = theme;
        init();
    }


    /**
     * Static so it holds no implicit reference to the enclosing view; the RecyclerView is held
     * only through a weak reference.
     */
    private static class LoadRidesAsyncTask extends AsyncTask<String, Void, List<Ride>> {
        private final WeakReference<RecyclerView> gdvRidesReference;

        private final RideRepository rideRepository;
        private final RideTheme rideTheme;

        private final RideCardsRecycleAdapter gdvRidesAdapter;
        private final GeoLocationManager geoLocationManager;
        private final Context uiContext;
        private final int startIndex;

        public LoadRidesAsyncTask(Context uiCtx, RecyclerView gdvRides, RideCardsRecycleAdapter gdvRidesAdapter, RideTheme rideTheme, RideRepository rideRepository, GeoLocationManager geoLocationManager, int startIndex) {
            gdvRidesReference = new WeakReference<>(gdvRides);
            this.geoLocationManager = geoLocationManager;
            this.rideRepository = rideRepository;
            this.rideTheme = rideTheme;
            this.gdvRidesAdapter = gdvRidesAdapter;
            this.uiContext = uiCtx;
            this.startIndex = startIndex;
        }

        @Override
        protected List<Ride> doInBackground(String... params)
        {
            // Runs on a background thread and asks for at most 10 rides of the theme, starting at
            // startIndex, together with the current location.
            List<Ride> rides = rideRepository.filterByTheme(rideTheme, geoLocationManager.getCurrentLocationAsGeoPoint(), startIndex, 10);
            return rides;
        }

        @Override
        protected void onPostExecute(List<Ride> rides) {

            RecyclerView grdRides = gdvRidesReference.get();
            // If the RecyclerView has been garbage-collected, the loaded rides are dropped without
            // touching the adapter.
            if (grdRides != null) {
                gdvRidesAdapter.addAll(rides);
                // Only the appended range is announced. For example, with startIndex 20 and 27
                // items after addAll, 7 items are inserted at position 20. An empty result yields
                // a range of 0.
                gdvRidesAdapter.notifyItemRangeInserted(startIndex, gdvRidesAdapter.getItemCount() - startIndex);
            }
        }
    }
}
