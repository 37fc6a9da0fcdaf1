/*
 * Builds the rides home page from several data sources. `init()` starts a background task that
 * gathers a highlighted ride, but only when the ride-set feature is off. When a location is known,
 * the task also gathers nearby rides and nearby ride sets, plus a random "show-off" ride for the
 * toolbar image. On the UI thread, `onPostExecute` sets section visibility and fills the cards
 * through weak references, skipping any view already collected. `showNearbyRidesOnMap` checks that
 * GPS is on and the location is known before posting `ShowNearbyRidesOnMapEvent` on the bus. View
 * fields are bound by `RidesHomePageView_` before `init()` runs.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseScrollView;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.ShowNearbyRidesOnMapEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideSetCardView;
import fr.geovelotours.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class RidesHomePageView extends BaseScrollView {

    /**
     * This and the view fields below are assigned in `RidesHomePageView_.onViewChanged`. They are
     * null until then, and `init()` passes them to the task as they stand at call time.
     */
    protected RideCardView viewNearbyRide1;

    protected RideCardView viewNearbyRide2;

    protected RideCardView viewHighlight;

    protected RideSetCardView viewNearbyRideSet1;

    protected RideSetCardView viewNearbyRideSet2;

    protected ViewGroup layNearbyRideSetsTitle;

    protected ViewGroup layNearbyRideSets;
    
    protected ViewGroup layImgToolbar;

    protected ImageView imgToolbar;

    protected ViewGroup layHighlight;

    protected TextView layHighlightTitle;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected RideRepository rideRepository;

    @Inject
    protected RideSetRepository rideSetRepository;

    /**
     * Loads the show-off ride's photo into `imgToolbar`.
     */
    @Inject
    protected Picasso imageLoader;

    public RidesHomePageView(Context context) {
        super(context);
    }

    public RidesHomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RidesHomePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call starts a new load, and the cards keep their previous content until it completes.
     */
    public void init() {
        Logs.method(this);

        this.setBackgroundColor(ContextCompat.getColor(appContext, R.color.common_bg_list_cardview));

        new LoadHomePageAsyncTask(uiContext, bus, layImgToolbar, imgToolbar, viewHighlight, layHighlight, layHighlightTitle, viewNearbyRide1, viewNearbyRide2, viewNearbyRideSet1, viewNearbyRideSet2,
                layNearbyRideSetsTitle, layNearbyRideSets, rideRepository, rideSetRepository, geoLocationManager, imageLoader).execute();
    }

    /**
     * GPS off shows the GPS dialog; GPS on without a location shows a warning toast. Only GPS on
     * with a known location posts the map event.
     */
    protected void showNearbyRidesOnMap() {
        if (!geoLocationManager.isGPSEnabled()) {
            Dialogs.notifyGPSNeeded(uiContext);
        } else {
            GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
            if (currentLocation == null) {
                Toasts.warn(uiContext, R.string.common_current_location_not_known);
            } else {
                bus.post(new ShowNearbyRidesOnMapEvent());
            }
        }
    }

    /**
     * Any field may stay null: `highlight` when the ride-set feature is on or there are no
     * highlights. `nearbyRides` and `nearbyRideSets` stay null when the location is unknown, and
     * `showOffRide` whenever `nearbyRides` is null. `onPostExecute` relies on these nulls to skip
     * sections.
     */
    public static class HomePageAsyncResult {
        Ride highlight;
        List<Ride> nearbyRides;
        List<RideSet> nearbyRideSets;
        Ride showOffRide;
    }

    private static class LoadHomePageAsyncTask extends AsyncTask<Void, Void, HomePageAsyncResult> {

        /**
         * Every view is held weakly so the running task does not keep the page in memory; each is
         * re-read and null-checked in `onPostExecute`.
         */
        private final WeakReference<ViewGroup> layImgToolbarReference;

        private final WeakReference<RideCardView> viewNearbyRide1Reference;
        private final WeakReference<RideCardView> viewNearbyRide2Reference;
        private final WeakReference<RideSetCardView> viewNearbyRideSet1Reference;
        private final WeakReference<RideSetCardView> viewNearbyRideSet2Reference;
        private final WeakReference<RideCardView> viewHighlightReference;
        private final WeakReference<ViewGroup> layHighlightReference;
        private final WeakReference<TextView> layHighlightTitleReference;
        private final WeakReference<ImageView> imgToolbarReference;

        private final WeakReference<ViewGroup> layNearbyRideSetsReference;
        private final WeakReference<ViewGroup> layNearbyRideSetsTitleReference;
        
        private final Picasso imageLoader;
        
        private final AppBus bus;

        private final RideRepository rideRepository;
        private final RideSetRepository rideSetRepository;
        private final GeoLocationManager geoLocationManager;

        private final Context uiContext;

        public LoadHomePageAsyncTask(Context uiContext, AppBus bus, ViewGroup layImgToolbar, ImageView imgToolbar, RideCardView viewHighlight, ViewGroup layHighlight, TextView layHighlightTitle, RideCardView viewProximityRide1, RideCardView viewProximityRide2, RideSetCardView viewProximityRideSet1,
                RideSetCardView viewProximityRideSet2, ViewGroup layNearbyRideSetsTitle, ViewGroup layNearbyRideSets, RideRepository rideRepository, RideSetRepository rideSetRepository, GeoLocationManager geoLocationManager, Picasso imageLoader)
        {
        	layImgToolbarReference = new WeakReference<ViewGroup>(layImgToolbar);
        	
            viewNearbyRide1Reference = new WeakReference<RideCardView>(viewProximityRide1);
            viewNearbyRide2Reference = new WeakReference<RideCardView>(viewProximityRide2);
            
            viewNearbyRideSet1Reference = new WeakReference<RideSetCardView>(viewProximityRideSet1);
            viewNearbyRideSet2Reference = new WeakReference<RideSetCardView>(viewProximityRideSet2);
            
            viewHighlightReference = new WeakReference<RideCardView>(viewHighlight);
            layHighlightReference = new WeakReference<ViewGroup>(layHighlight);
            layHighlightTitleReference = new WeakReference<>(layHighlightTitle);

            imgToolbarReference = new WeakReference<ImageView>(imgToolbar);

            layNearbyRideSetsReference = new WeakReference<ViewGroup>(layNearbyRideSets);
            layNearbyRideSetsTitleReference = new WeakReference<ViewGroup>(layNearbyRideSetsTitle);

            this.rideRepository = rideRepository;
            this.rideSetRepository = rideSetRepository;
            this.geoLocationManager = geoLocationManager;

            this.uiContext = uiContext;
            this.imageLoader = imageLoader;
            this.bus = bus;
        }

        @Override
        protected HomePageAsyncResult doInBackground(Void... params) {
            HomePageAsyncResult asyncResult = new HomePageAsyncResult();

            // Highlights are loaded only when the ride-set feature is off, matching
            // `onPostExecute`, which shows the highlight section only in that case.
            if (!AppFeature.RIDESETS.isAvailable(uiContext)) {
                List<Ride> highlights = rideRepository.getHighlights();
                // Picks the third highlight when there are more than two, otherwise the first.
                // With 5 highlights, index 2 is used; with 2 highlights, index 0; with none,
                // `highlight` stays null.
                if (highlights.size() > 2) {
                    asyncResult.highlight = highlights.get(2);
                } else if (highlights.size() > 0) {
                    asyncResult.highlight = highlights.get(0);
                }
            }

            // The location is queried again for each use rather than stored once. Ride sets are
            // fetched regardless of the feature flag, which only affects display.
            if (geoLocationManager.getCurrentLocationAsGeoPoint() != null) {
                asyncResult.nearbyRides = rideRepository.orderByLocation(geoLocationManager.getCurrentLocationAsGeoPoint(), 20);
            }
            if (geoLocationManager.getCurrentLocationAsGeoPoint() != null) {
                asyncResult.nearbyRideSets = rideSetRepository.orderByLocation(geoLocationManager.getCurrentLocationAsGeoPoint());
            }

            // Get random ride of all nearby rides
            if (asyncResult.nearbyRides != null) {
                // Precondition for the draw: `nearbyRides` must be non-empty, since
                // `Random.nextInt` needs a positive bound.
                asyncResult.showOffRide = getRandomRideFromList(asyncResult.nearbyRides);
                // Check if random ride is not highlighted
                if (asyncResult.nearbyRides.size() > 1 && asyncResult.highlight != null && asyncResult.showOffRide.id == asyncResult.highlight.id) {
                    while (asyncResult.showOffRide.id == asyncResult.highlight.id) {
                        asyncResult.showOffRide = getRandomRideFromList(asyncResult.nearbyRides);
                    }
                }
            }

            return asyncResult;
        }

        /**
         * Returns a uniformly chosen element, index in [0, size), using a new `Random` per call.
         */
        protected static Ride getRandomRideFromList(List<Ride> rides) {
            Random random = new Random();
            Ride randRide = rides.get(random.nextInt(rides.size()));
            return randRide;
        }

        @Override
        protected void onPostExecute(final HomePageAsyncResult asyncResult) {

            // Hides the highlight block and its title whenever the ride-set feature is available,
            // mirroring the check in `doInBackground`.
            ViewGroup layHighlight = layHighlightReference.get();
            if (layHighlight != null) {
                layHighlight.setVisibility(AppFeature.RIDESETS.isAvailable(uiContext) ? View.GONE : View.VISIBLE);
            }
            TextView layHighlightTitle = layHighlightTitleReference.get();
            if (layHighlightTitle != null) {
                layHighlightTitle.setVisibility(AppFeature.RIDESETS.isAvailable(uiContext) ? View.GONE : View.VISIBLE);
            }

            if (!AppFeature.RIDESETS.isAvailable(uiContext)) {
                RideCardView viewHighlight = viewHighlightReference.get();
                if (viewHighlight != null && asyncResult.highlight != null) {
                    viewHighlight.setRide(asyncResult.highlight, false);
                }
            }

            // Card 1 needs at least one nearby ride and card 2 at least two. With one ride, card 1
            // shows it and card 2 is hidden. A null list leaves both cards' visibility as it was.
            RideCardView viewNearbyRide1 = viewNearbyRide1Reference.get();
            if (viewNearbyRide1 != null && asyncResult.nearbyRides != null) {
                viewNearbyRide1.setVisibility(asyncResult.nearbyRides.size() > 0 ? View.VISIBLE : View.GONE);
                if (asyncResult.nearbyRides.size() > 0) {
                    viewNearbyRide1.setRide(asyncResult.nearbyRides.get(0), false);
                }
            }
            RideCardView viewNearbyRide2 = viewNearbyRide2Reference.get();
            if (viewNearbyRide2 != null && asyncResult.nearbyRides != null) {
                viewNearbyRide2.setVisibility(asyncResult.nearbyRides.size() > 1 ? View.VISIBLE : View.GONE);
                if (asyncResult.nearbyRides.size() > 1) {
                    viewNearbyRide2.setRide(asyncResult.nearbyRides.get(1), false);
                }
            }

            // The ride-set title and section show only when the feature is on and at least one set
            // exists. A null list leaves their visibility unchanged.
            ViewGroup layNearbyRideSetsTitle = layNearbyRideSetsTitleReference.get();
            if (layNearbyRideSetsTitle != null && asyncResult.nearbyRideSets != null) {
                layNearbyRideSetsTitle.setVisibility(AppFeature.RIDESETS.isAvailable(uiContext) && asyncResult.nearbyRideSets.size() > 0 ? View.VISIBLE : View.GONE);
            }
            ViewGroup layNearbyRideSets = layNearbyRideSetsReference.get();
            if (layNearbyRideSets != null && asyncResult.nearbyRideSets != null) {
                layNearbyRideSets.setVisibility(AppFeature.RIDESETS.isAvailable(uiContext) && asyncResult.nearbyRideSets.size() > 0 ? View.VISIBLE : View.GONE);
            }

            // The ride-set cards follow the same one-or-two rule as the ride cards, and are filled
            // only when the feature is on.
            if (AppFeature.RIDESETS.isAvailable(uiContext)) {
                RideSetCardView viewNearbyRideSet1 = viewNearbyRideSet1Reference.get();
                if (viewNearbyRideSet1 != null && asyncResult.nearbyRideSets != null) {
                    viewNearbyRideSet1.setVisibility(asyncResult.nearbyRideSets.size() > 0 ? View.VISIBLE : View.GONE);
                    if (asyncResult.nearbyRideSets.size() > 0) {
                        viewNearbyRideSet1.setRideSet(asyncResult.nearbyRideSets.get(0));
                    }
                }
                RideSetCardView viewNearbyRideSet2 = viewNearbyRideSet2Reference.get();
                if (viewNearbyRideSet2 != null && asyncResult.nearbyRideSets != null) {
                    viewNearbyRideSet2.setVisibility(asyncResult.nearbyRideSets.size() > 1 ? View.VISIBLE : View.GONE);
                    if (asyncResult.nearbyRideSets.size() > 1) {
                        viewNearbyRideSet2.setRideSet(asyncResult.nearbyRideSets.get(1));
                    }
                }
            }

            ViewGroup layImgToolbar = layImgToolbarReference.get();
            ImageView imgToolbar = imgToolbarReference.get();

            // Without internet, the toolbar block is hidden. With internet it is shown, and the
            // photo URL is built from the `url_server_photos` string plus the ride's main photo
            // path. A ride without a photo leaves the block visible with no image loaded.
            if (layImgToolbar != null && imgToolbar != null && asyncResult.showOffRide != null) {
                // Load image toolbar
                if (Internet.isAvailable(uiContext)) {
                	layImgToolbar.setVisibility(View.VISIBLE);
                	if (asyncResult.showOffRide.hasPhoto()) {
                		imageLoader.load(uiContext.getString(R.string.url_server_photos) + asyncResult.showOffRide.getMainPhoto()).into(imgToolbar);
                	}
                } else {
                	layImgToolbar.setVisibility(View.GONE);
                }
            }
            
            // Set on click listener to open selected ride
            if (imgToolbar != null) {
                imgToolbar.setOnClickListener(new OnClickListener() {
				
				    @Override
				    public void onClick(View v) {
				        bus.post(new OnRideSelectedEvent(asyncResult.showOffRide));
				    }
			    });
            }
        }

    }
}
