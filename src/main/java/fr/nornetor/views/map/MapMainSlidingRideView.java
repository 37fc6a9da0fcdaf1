/*
 * Shows one ride's details in a sliding panel over the map and starts guidance toward it. setRide
 * stores the ride, drops the cached themes and POIs when the ride id changes, then calls init.
 * init fills the header, ride-set stepping and icon right away, then hands off to load on a
 * background thread. load gathers themes and groups the ride's POIs by main category, and display
 * renders them with steps and photos back on the UI thread. Clicks and bus events post navigation
 * events; goToRide picks a saved route, and goToRideItinerary either starts guidance directly or
 * first requests an approach itinerary from the current location.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiList;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.pois.PoiListFragment_;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.rides.adapters.RideStepAdapter;
import fr.geovelotours.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_map_main_slide_ride)
public class MapMainSlidingRideView extends BaseLinearLayout {

    @ViewById
    protected ImageView imgIcon;

    @ViewById
    protected TextView txtTitle, txtDescription;

    @ViewById
    protected TextView txtDistance, txtDuration;

    @ViewById
    protected TextView txtRideSets;

    @ViewById
    protected ImageView imgRideSetsPreviousStep;

    @ViewById
    protected TextView txtRideSetsPreviousStep;

    @ViewById
    protected ImageView imgRideSetsNextStep;

    @ViewById
    protected TextView txtRideSetsNextStep;

    @ViewById
    protected TextView txtThemes;

    /**
     * Section containers whose visibility init and display switch between VISIBLE and GONE;
     * layMainCategories is emptied and refilled on each display call.
     */
    @ViewById
    protected ViewGroup layThemes, layDescription, layRideSets, laySteps,
            layPhotos, layMainCategories, layPois;

    @ViewById
    protected TextView btnSeeMorePhoto;

    @ViewById
    protected TextView btnSeeMorePoi;

    @ViewById
    protected PhotoCardView viewPhoto1, viewPhoto2;

    /**
     * Holds one row per ride step, rebuilt by display each time it runs.
     */
    @ViewById
    protected ViewGroup layStepsList;

    // ========================================================================
    // INJECTORS
    // ========================================================================

    @Inject
    protected Analytics analytics;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected AccountManager accountManager;

    /**
     * Used only by calculateItineraryToRideItinerary to fetch the approach route to the ride's
     * start.
     */
    @Inject
    protected ItineraryClient itineraryClient;

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected RideRepository rideRepository;

    @Inject
    protected RideSetRepository rideSetRepository;

    @Inject
    protected RideThemeRepository rideThemeRepository;

    @Inject
    protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;

    @Inject
    protected NavigationManager navigationManager;

    @Inject
    protected PoiManager poiManager;

    @Inject
    protected PoiRepository poiRepository;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    @Inject
    protected SavedItineraryRepository savedItineraryRepository;

    // ========================================================================
    // ATTRIBUTES / * COMPONENTS
    // ========================================================================

    private List<Poi> ridePois;

    /**
     * Ride currently shown; it stays null until setRide is called, and init does nothing while it
     * is null.
     */
    private Ride ride;

    /**
     * First ride set containing the current ride, assigned in init; the previous/next step click
     * handlers read it to find neighbouring rides.
     */
    private RideSet rideSet;

    /**
     * Cached theme list and, above, cached POI list; load fills each only while it is null, and
     * setRide resets both when a different ride arrives.
     */
    private List<RideTheme> rideThemes;

    /**
     * Progress dialog created by displayLoader and dismissed by hideLoader around the approach
     * itinerary request.
     */
    private Dialog loader;

    // ========================================================================
    // METHODS
    // ========================================================================

    public MapMainSlidingRideView(Context context) {
        super(context);
    }

    public MapMainSlidingRideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingRideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the parts that need no heavy lookups, then calls load for the rest; it runs both after
     * view binding and from every setRide call.
     */
    @AfterViews
    public void init() {
        Logs.method(this);
        // When view binding finishes before setRide, the ride is still null here and the panel is
        // left untouched.
        if (ride != null) {
            analytics.view("RideSlideUp");
            txtTitle.setText(ride.title);

            if (!Strings.isNullOrEmpty(ride.description)) {
                layDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(ride.description);
            } else {
                layDescription.setVisibility(View.GONE);
            }

            txtDistance.setText(Distances.format(ride.distance));
            // Without a stored duration, the time is estimated from the distance at the average
            // speed of the "BEGINNER" bike profile and formatted as hours.
            if (ride.duration > 0) {
                txtDuration.setText(Durations.format(ride.duration, false));
            } else {
                txtDuration.setText(Durations.formatHours(Itineraries.getTimeToTravel(
                        ride.distance, ItineraryBikeProfileUtils.getAverageSpeed("BEGINNER")), true));
            }
            String rideSetsText = "";
            // The ride id is passed as a string, and only the first matching ride set is used for
            // the stepping controls.
            List<RideSet> rideSets = rideSetRepository.getFromRideId(String.valueOf(ride.id));
            if (rideSets != null && rideSets.size() > 0) {
                layRideSets.setVisibility(View.VISIBLE);
                rideSet = rideSets.get(0);
                rideSetsText = rideSet.title;

                // Position of this ride within the set in A-to-B order; neighbours are labelled by
                // plus or minus one, so order 3 shows the common_step text with 2 and with 4.
                long currentOrder = rideSet.getOrderAtoB(ride.id);
                boolean hasPrevious = rideSet.hasPrevious(ride.id);
                boolean hasNext = rideSet.hasNext(ride.id);
                // A neighbour is offered only if its ride exists locally, because the step click
                // handlers load it from rideRepository and do nothing when it is missing.
                hasPrevious = hasPrevious && rideRepository.exists(rideSet.getPreviousRideIdAtoB(ride.id));
                hasNext = hasNext && rideRepository.exists(rideSet.getNextRideIdAtoB(ride.id));

                // INVISIBLE rather than GONE keeps the arrow and label positions fixed when only
                // one neighbour exists.
                txtRideSetsPreviousStep.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
                imgRideSetsPreviousStep.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
                if (hasPrevious) {
                    txtRideSetsPreviousStep.setText(appContext.getString(R.string.common_step) + " " + (currentOrder - 1));
                }

                txtRideSetsNextStep.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
                imgRideSetsNextStep.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
                if (hasNext) {
                    txtRideSetsNextStep.setText(appContext.getString(R.string.common_step) + " " + (currentOrder + 1));
                }
            } else {
                layRideSets.setVisibility(View.GONE);
            }
            txtRideSets.setText(rideSetsText);

            // The icon is fetched only with network access; its URL is the server photo base
            // string followed by ride.icon.
            if (Internet.isAvailable(appContext) && ride.hasIcon()) {
                imgIcon.setVisibility(VISIBLE);
                imageLoader.with(uiContext)
                        .load(appContext.getString(R.string.url_server_photos) + ride.icon)
                        .into(imgIcon);
            } else {
                imgIcon.setVisibility(GONE);
            }

            load();
        }
    }

    /**
     * Runs on a background thread, so the repository queries stay off the UI thread. Every main
     * category gets a map entry, even with an empty POI list, and the result goes to display,
     * which switches back to the UI thread.
     */
    @Background
    public void load() {
        if (rideThemes == null && ride.themes != null) {
            rideThemes = rideThemeRepository.getFromIds(ride.themes.asArray());
        }

        // A HashMap, so display iterates categories in hash order rather than the order
        // mainCategories returned.
        Map<PoiCategory, List<Poi>> poisByCategory = new HashMap<>();
        if (ridePois == null) {
            ridePois = poiRepository.getFromIds(ride.pois.asArray(), true);
        }

        List<PoiCategory> mainCategories = poiCategoryRepository.mainCategories();
        for (PoiCategory mainCategory : mainCategories) {
            // Narrows the ride's POIs to those under this main category; display later skips
            // categories whose list is empty.
            List<Poi> poisOfThisCategory = poiCategoryRepository.filterByMainCategory(mainCategory, ridePois);
            poisByCategory.put(mainCategory, poisOfThisCategory);
        }

        display(rideThemes, poisByCategory);
    }

    /**
     * Looks the ride sets up again instead of using the rideSet field, and posts the first one;
     * with no ride set it does nothing.
     */
    @Click
    public void showRideSet() {
        List<RideSet> rideSets = rideSetRepository.getFromRideId(String.valueOf(ride.id));
        if (rideSets != null && rideSets.size() > 0) {
            bus.post(new OnRideSetSelectedEvent(rideSets.get(0)));
        }
    }

    /**
     * Resolves the previous ride in A-to-B order from the rideSet found in init and asks the map
     * to select it; nothing is posted if that ride is not stored.
     */
    @Click
    public void showPreviousRideSetStep() {
        long previousRideId = rideSet.getPreviousRideIdAtoB(ride.id);
        Ride previousRide = rideRepository.get(previousRideId);
        if (previousRide != null) {
            bus.post(new OnRideSelectedEvent(previousRide));
        }
    }

    /**
     * Mirror of the previous handler for the following ride in A-to-B order.
     */
    @Click
    public void showNextRideSetStep() {
        long nextRideId = rideSet.getNextRideIdAtoB(ride.id);
        Ride nextRide = rideRepository.get(nextRideId);
        if (nextRide != null) {
            bus.post(new OnRideSelectedEvent(nextRide));
        }
    }

    /**
     * The rideThemes parameter shadows the field of the same name; load passes the cached field
     * in.
     */
    @UiThread
    public void display(List<RideTheme> rideThemes, Map<PoiCategory, List<Poi>> poisByCategory) {
        if (rideThemes != null && rideThemes.size() > 0) {
            layThemes.setVisibility(VISIBLE);
            StringBuilder themes = new StringBuilder();
            for (RideTheme rideTheme : rideThemes) {
                // Adds a separator before every title except the first, so themes A and B become
                // "A, B".
                themes.append((themes.length() == 0) ? "" : ", ").append(rideTheme.title);
            }
            txtThemes.setText(themes);
        } else {
            layThemes.setVisibility(GONE);
        }

        // Rows are cleared first so repeated display calls for a new ride do not stack old steps;
        // the adapter's getView is called directly with no recycled view to build each row.
        if (ride.hasStep()) {
            laySteps.setVisibility(VISIBLE);
            layStepsList.removeAllViews();
            RideStepAdapter rideStepAdapter = new RideStepAdapter(uiContext, ride.steps);
            for (int numStep = 0; numStep < ride.steps.size(); numStep++) {
                layStepsList.addView(rideStepAdapter.getView(numStep, null, layStepsList));
            }
        } else {
            laySteps.setVisibility(GONE);
        }

        // Photo widgets are reset before filling so a ride with fewer photos does not keep the
        // previous ride's cards. With one photo only the first card shows; with three or more both
        // cards and the see-more button show.
        btnSeeMorePhoto.setVisibility(View.GONE);
        viewPhoto1.setVisibility(View.INVISIBLE);
        viewPhoto2.setVisibility(View.INVISIBLE);
        layPhotos.setVisibility(View.GONE);
        if (ride.hasPhoto()) {
            layPhotos.setVisibility(View.VISIBLE);

            viewPhoto1.setPhoto(ride.photos.get(0));
            viewPhoto1.setVisibility(VISIBLE);

            if (ride.photos.size() > 1) {
                viewPhoto2.setPhoto(ride.photos.get(1));
                viewPhoto2.setVisibility(VISIBLE);

                if (ride.photos.size() > 2) {
                    btnSeeMorePhoto.setVisibility(View.VISIBLE);
                }
            }
        }

        // The section is gated by ride.hasPoi, while rows come from the category map; a category
        // with no matching POIs gets no row.
        if (ride.hasPoi()) {
            layPois.setVisibility(VISIBLE);
            layMainCategories.removeAllViews();

            for (final PoiCategory mainCategory : poisByCategory.keySet()) {
                final List<Poi> poisOfThisCategory = poisByCategory.get(mainCategory);
                if (poisOfThisCategory.size() > 0) {
                    View layMainCategory = LayoutInflater.from(uiContext).inflate(R.layout.view_slide_up_iconized_raw, null);

                    ImageView imgRaw = layMainCategory.findViewById(R.id.imgRaw);
                    // The row icon comes from the category's code via PoiCategoryCodes.
                    imgRaw.setImageResource(PoiCategoryCodes.Code
                            .fromString(mainCategory.code)
                            .getRepresentation()
                            .getIcon());

                    TextView txtRaw = layMainCategory.findViewById(R.id.txtRaw);
                    // The label is the count followed by the title chosen for that count, so 3
                    // POIs give "3 " plus the title returned for 3.
                    txtRaw.setText(poisOfThisCategory.size() + " " + mainCategory.getTitle(appContext, poisOfThisCategory.size()));

                    // Built once per row and captured by the listener, so a click opens exactly
                    // that category's POIs.
                    final PoiList poiList = new PoiList(poisOfThisCategory);

                    layMainCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bus.post(new ShowFragmentEvent(PoiListFragment_.builder()
                                    .title(mainCategory.getTitle(appContext))
                                    .pois(poiList)
                                    .build()));
                        }
                    });
                    layMainCategories.addView(layMainCategory);
                }
            }
        } else {
            layPois.setVisibility(GONE);
        }
    }

    /**
     * Opens the main rides list through ShowRootPlusFragmentEvent instead of the ShowFragmentEvent
     * used by the other buttons.
     */
    @Click
    public void showRideList() {
        bus.post(new ShowRootPlusFragmentEvent(RidesMainFragment_.builder().build()));
    }

    /**
     * Opens a photo list of all the ride's photos, not only the two shown on the cards.
     */
    @Click
    public void showRidePhoto() {
        bus.post(new ShowFragmentEvent(PhotoListFragment_.builder().photos(ride.photos).build()));
    }

    /**
     * Passes the ride's POI ids rather than the POIs already loaded by load.
     */
    @Click
    public void showRidePois() {
        bus.post(new ShowFragmentEvent(PoiListFragment_.builder().poiIds(ride.pois).build()));
    }

    /**
     * Click entry point; the null event is never read by the overload.
     */
    @Click
    public void goToRide() {
        goToRide(null);
    }

    /**
     * Also subscribed on the bus, so a floating action button ride click runs the same flow; the
     * two analytics calls happen before any route is chosen.
     */
    @Subscribe
    public void goToRide(OnFabRideClickedEvent event) {
        analytics.click("RideSlideUpItinerary");

        analytics.ride(Analytics.TrackedObjectAction.GoTo, ride.title, ride.id);

        // With both routes, the user chooses and A-to-B is preselected; with one route it is used
        // directly; with neither, only the analytics calls run.
        if (!Strings.isNullOrEmpty(ride.route_atob) && !Strings.isNullOrEmpty(ride.route_btoa)) {
            // Ask the user which way he wants to go
            String[] routes = new String[]{
                    ride.geo_point_a_title + " -> " + ride.geo_point_b_title,
                    ride.geo_point_b_title + " -> " + ride.geo_point_a_title
            };
            Dialogs.select(uiContext, appContext.getString(R.string.rides_which_route), routes, 0, new Dialogs.DialogSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Position 1 is the second label, B to A; any other position takes the A-to-B
                    // route.
                    if (position == 1) {
                        // B > A
                        SavedItinerary routeBToA = savedItineraryRepository.get(ride.route_btoa);
                        goToRideItinerary(routeBToA.getItinerary(appContext));
                    } else {
                        // A > B
                        SavedItinerary routeAToB = savedItineraryRepository.get(ride.route_atob);
                        goToRideItinerary(routeAToB.getItinerary(appContext));
                    }
                }
            });

        } else if (!Strings.isNullOrEmpty(ride.route_atob)) {
            // Go A > B
            SavedItinerary routeAToB = savedItineraryRepository.get(ride.route_atob);
            goToRideItinerary(routeAToB.getItinerary(appContext));
        } else if (!Strings.isNullOrEmpty(ride.route_btoa)) {
            // Go B > A
            SavedItinerary routeBToA = savedItineraryRepository.get(ride.route_btoa);
            goToRideItinerary(routeBToA.getItinerary(appContext));
        }
    }

    /**
     * Drops every "REACH_VIA_LOCATION" instruction from each section and returns the same
     * itinerary object, now changed.
     */
    public Itinerary prepareRideItinerary(Itinerary itinerary) {
        for (ItinerarySection section : itinerary.sections) {
            // Removal goes through the iterator so the instruction list can shrink while it is
            // being traversed.
            Iterator<ItineraryInstruction> iterator = section.getInstructions().iterator();
            while (iterator.hasNext()) {
                ItineraryInstruction instruction = iterator.next();
                // Every instruction is expected to have a non-null type here.
                if (instruction.type.equals("REACH_VIA_LOCATION")) {
                    Logs.debug(this, "removing an instruction");
                    iterator.remove();
                }
            }
        }
        return itinerary;
    }

    /**
     * Starts guidance on the ride itself when the user is near its departure, otherwise builds an
     * approach route first; both paths need a known current location.
     */
    public void goToRideItinerary(final Itinerary rideItinerary) {
        final GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
        // Without a location fix, only a warning toast is shown.
        if (currentLocation == null) {
            Toasts.warn(uiContext, R.string.common_current_location_not_known);
        } else {
            Itinerary itinerary = prepareRideItinerary(rideItinerary);
            double distanceToRideItineraryDeparture = ItineraryUtils.distanceToGeoPoint(itinerary, currentLocation.toGeoPoint());

            // Below 100, as measured by ItineraryUtils.distanceToGeoPoint, the ride itinerary
            // alone is navigated; at 100 or more, an approach itinerary is requested.
            if (distanceToRideItineraryDeparture < 100) {
                launchNavigation(Collections.singletonList(itinerary));
            } else {
                calculateItineraryToRideItinerary(currentLocation, itinerary);
            }
        }
    }

    /**
     * Requests a route from the current location to the ride's departure, then chains it in front
     * of the ride itinerary. Offline, a dialog reports that the start is too far.
     */
    public void calculateItineraryToRideItinerary(
            GeoAddress currentLocation, final Itinerary rideItinerary)
    {
        if (Internet.isAvailable(appContext)) {
            displayLoader();

            // build request to go to start of ride
            ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                    .waypoints(Arrays.asList(new Waypoint[]{
                            ItineraryWaypoints.fromGeoAddress(appContext, currentLocation),
                            rideItinerary.getDeparture()}))
                    .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));

            // The user's bike speed, type and profile are applied only when bike mode is allowed,
            // the account is available and connected, a user exists and has parameters; otherwise
            // the builder keeps its defaults.
            if (AvailableTransportModes.isAvailable(appContext, "BIKE") &&
                    accountManager.isAvailable() && accountManager.isUserConnected() &&
                    accountManager.getUser() != null) {
                User user = accountManager.getUser();
                if (user.getParameters() != null) {
                    builder.bikeAverageSpeed(user.getParameters().getAverageSpeed());
                    builder.bikeType(user.getParameters().getBikeType());
                    builder.bikeProfile(user.getParameters().getProfile());
                }
            }

            ItineraryRequest itineraryRequest;

            // A build failure is handed to ExceptionsHandler and the loader is hidden, so no
            // request is sent.
            try {
                itineraryRequest = builder.build();
            } catch (RequestBuidlerException e) {
                ExceptionsHandler.handle(e);
                hideLoader();
                return;
            }

            // The request is stored in history before it is sent, whatever the response.
            itineraryRequestHistoryRepository.add(itineraryRequest);
            itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    // Only the first returned itinerary is used, placed ahead of the ride
                    // itinerary.
                    if (itineraries.size() > 0) {
                        List<Itinerary> allItineraries = Arrays.asList(itineraries.get(0), rideItinerary);

                        // With two items, the first pass keeps the approach as previous; the
                        // second sets the ride's previousItineraryId to the approach id and the
                        // approach's nextItineraryId to the ride id.
                        Itinerary previousItinerary = null;
                        for (Itinerary itinerary : allItineraries) {
                            if (previousItinerary != null) {
                                itinerary.previousItineraryId = previousItinerary.id;
                                previousItinerary.nextItineraryId = itinerary.id;
                            } else {
                                previousItinerary = itinerary;
                            }
                        }
                        launchNavigation(allItineraries);
                    } else {
                        displayError();
                    }
                    hideLoader();
                }

                @Override
                public void failure(Response response, Throwable e) {
                    hideLoader();
                    displayError();
                }
            });
        } else {
            Dialogs.notify(uiContext,
                    appContext.getString(R.string.navigation_too_far_to_start_title),
                    appContext.getString(R.string.navigation_too_far_to_start_message));
        }
    }

    public void launchNavigation(List<Itinerary> itineraries) {
        // The first itinerary in the list is the one guidance starts with, the approach route when
        // one was chained.
        NavigationGuideService.start(appContext, itineraries, null, null, itineraries.get(0), false);
    }

    /**
     * Keeps the dialog handle so hideLoader can dismiss it later.
     */
    @UiThread
    public void displayLoader() {
        loader = Dialogs.loader(uiContext);
    }

    @UiThread
    public void displayError() {
        Toasts.warn(uiContext, R.string.itinerary_no_itinerary_found);
    }

    /**
     * Dismisses only a showing loader, so a call when none is displayed does nothing.
     */
    @UiThread
    @Override public void hideLoader() {
        if (loader != null && loader.isShowing())
            loader.dismiss();
    }

    /**
     * Expects a non-null ride, since its id and title are read. Cached themes and POIs are cleared
     * for the first ride or a new id and kept for the same id; the View analytics event is logged
     * on every call, then init re-renders the panel.
     */
    public void setRide(Ride ride) {
        if (this.ride == null || ride.id != this.ride.id) {
            this.ridePois = null;
            this.rideThemes = null;
        }
        analytics.ride(Analytics.TrackedObjectAction.View, ride.title, ride.id);
        this.ride = ride;
        init();
    }

}
