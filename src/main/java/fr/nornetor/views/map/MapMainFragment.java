/*
 * Runs the main map screen and decides which overlays, which sliding-panel view, what action-bar
 * state and what floating-button state to show, all from the current mode of a SlidingModeStack.
 * Map gestures arrive through the NornetorMapView.Listener callbacks, and selections and commands
 * arrive as bus events. Either kind of input pushes, pops or prunes stack items and then calls
 * refreshSlidingMode, which clears map details, sets every view's visibility and posts the panel
 * state. Navigation and live-tracker events also drive the shared map view's navigation drawing
 * and a single loader dialog. init must run before any handler, because it creates the stack and
 * attaches the map view. Most handlers do nothing while isPaused is set, which covers the time
 * between onPause and onResume.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPreparationEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService_;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowNearbyRidesOnMapEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabNavigationClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.CenterToCurrentLocationEvent;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.MapCenterToPositionEvent;
import fr.nornetor.views.map.events.MapInvalidateEvent;
import fr.nornetor.views.map.events.MapZoomToAreaEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBackToLiveTrackerEvent;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnGeoAggloSelectedEvent;
import fr.nornetor.views.map.events.OnMapLayersUpdatedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.SearchAddressForMapResultEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItinerariesSelectionEvent;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;
import fr.nornetor.views.map.events.ZoomOnMapEvent;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.nornetor.views.search.SearchGeoAddressFragment_;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives zoom, scroll, bearing, tap, long-press and bike-station-id callbacks from the injected
 * map view, because setUpMap registers this fragment as the map listener. getIcon supplies the
 * drawable for the Iconable contract.
 */
public class MapMainFragment extends BaseFragment implements ActionBarOverlayed, Iconable, NornetorMapView.Listener {

    // Map
    @Inject
    protected NornetorNavigationMapView mapView;
    @Inject
    protected GeoLocationManager       geoLocationManager;
    @Inject
    protected BikeStationManager       bssManager;

    /**
     * Holds the container that init fills with the shared map view at child index 0, so every
     * overlay view declared after it stays drawn on top of the map.
     */
    protected ViewGroup layMap;

    // Itinerary
    protected GeoAddress               extraGeoAddress         = null;
    /**
     * Holds the last itinerary instruction point that was shown. showItineraryInstruction uses it
     * together with the next point to frame both on the map. It is reset to null when a new
     * itinerary list is shown, when the selected itinerary changes and when itineraries are
     * cancelled.
     */
    protected GeoPoint                 previousInstruction     = null;
    /**
     * Reset to null in onMapLayersUpdated whenever the layer preferences change.
     */
    protected Bounds                   currentPoisBounds       = null;
    protected Bounds                   currentBssBounds        = null;
    /** Whether the fragment is currently paused */
    private boolean                    isPaused                = false;
    /** Is the action bar visible or not */
    private boolean                    isActionBarVisible      = true;
    /**
     * Reset to false whenever navigation is prepared, displayed, resumed, goes off track or stops.
     */
    private boolean                    hasNavigationEndBeenShown = false;

    // Views
    protected View                     acbMarginView;
    /**
     * Visible only while the current mode is itinerary; refreshSlidingMode sets it.
     */
    protected View                     itinerarySummaryMarginView;
    protected ViewGroup                laySliding;
    protected ViewGroup                laySlidingContent;
    /**
     * updateFabVisibility sets this button's icon and visibility each time the panel state or the
     * mode changes.
     */
    protected FloatingActionButton     fabSlider;

    // Live Tracker
    @Inject
    protected LiveTrackerManager liveTrackerManager;
    /**
     * Shown only in live-tracker mode, and only when the is_developer preference is true.
     */
    protected MapLiveTrackerToolsView layLiveTrackerTools;

    // Navigation Tools
    @Inject
    protected NavigationManager navigationManager;
    @Inject
    protected NavigationFeedBackManager navigationFeedbackManager;
    /**
     * Shown only in navigation mode with the is_developer preference. onResume resets it when
     * navigation has not started.
     */
    protected MapNavigationToolsView   layNavigationTools;
    /**
     * Holds the one "calculating" dialog that may be open. displayRecalculatingLoader dismisses
     * any previous dialog before it creates a new one, and dissmisRecalculatingLoader nulls the
     * field so repeated dismiss calls do nothing.
     */
    private Dialog loaderCalculating;
    /**
     * Set by onPause. showInitialLocation reads it together with lastBoundsCenter to choose
     * between returning to the last centre and locating the user.
     */
    private boolean                    shouldCenterOnLastBoundsOnResume = false;
    private GeoPoint                   lastBoundsCenter        = null;
    /**
     * Makes the first location fix move the map only once. Either showInitialLocation or the first
     * onLocationUpdated sets it, and after that location updates no longer move the camera.
     */
    private boolean                    isInitialLocationShown  = false;

    // Itineraries
    @Inject
    protected ItineraryClient itineraryClient;

    // Geo Aggregation
    @Inject
    protected GeoAggloRepository geoAggloRepository;
    /**
     * Every panel state change in this class goes through this layout. Several changes are posted
     * to it so they run after the current layout pass.
     */
    protected SlidingUpPanelLayout laySlider;
    /**
     * Stays null until init creates it. Almost every handler and refreshSlidingMode dereferences
     * it, so they rely on init having run first.
     */
    protected SlidingModeStack     slidingModeStack            = null;
    @Inject
    protected PoiManager poiManager;
    @Inject
    protected PoiRepository poiRepository;
    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    // User System
    @Inject
    protected UserPlaceManager         userPlaceManager;
    @Inject
    protected RideRepository           rideRepository;
    @Inject
    protected RideManager              rideManager;
    @Inject
    protected BikeStationRepository    bssRepository;
    @Inject
    protected GeocodingClient          geocodingClient;
    @Inject
    protected BikeParkingManager       parkingManager;
    @Inject
    protected BikeParkingRepository    parkingRepository;
    @Inject
    protected ReportRepository         reportRepository;
    @Inject
    protected ReportManager            reportManager;
    @Inject
    protected ReportRepository         reportPhotoRepository;
    @Inject
    protected UserPlaceRepository      userPlaceRepository;
    @Inject
    protected ReportManager            reportPhotoManager;
    @Inject
    protected SavedItineraryRepository savedItineraryRepository;

    @Inject
    protected RideSetRepository        rideSetRepository;
    @Inject
    protected RideSetManager           rideSetManager;
    @Inject
    protected AccountManager           accountManager;
    @Inject
    protected Analytics                analytics;
    @Inject
    protected Picasso                  imageLoader;
    @Inject
    protected ItineraryFeedbackClient  itineraryFeedbackClient;

    // Actionbar
    protected MenuItem                 itmMapItinerary;

    // Panel
    protected MapMainSlidingRideSetView        viewSlidingRideSet;
    /**
     * Each sliding detail view is visible only when the stack's current mode matches it, and
     * refreshSlidingMode recomputes all of them together.
     */
    protected MapMainSlidingRideView           viewSlidingRide;
    protected MapMainSlidingAddressView        viewSlidingAddress;
    protected MapMainSlidingNavigationView     viewSlidingNavigation;
    protected MapMainSlidingPoiView            viewSlidingPoi;
    protected MapMainSlidingReportView         viewSlidingReport;
    protected MapMainSlidingParkingView        viewSlidingParking;
    protected MapMainSlidingBikeStationView    viewSlidingVls;
    protected MapMainSlidingItineraryView      viewSlidingItinerary;
    /**
     * In itinerary mode this view keeps whatever visibility it already has; in any other mode it
     * is forced to GONE.
     */
    protected MapItinerarySummaryView          viewItinerarySummary;
    /**
     * showItinerariesSelection gives it the selected itinerary. refreshSlidingMode clears it once
     * the stack no longer holds an itinerary item.
     */
    protected MapReportView                    viewMapReports;

    // Misc
    protected MapBearingCompassView            viewBearingCompass;
    /**
     * Visible only when the mode is none or live tracker.
     */
    protected MapLiveTrackerView             viewActivityTracker;
    protected MapLiveTrackerStatsView viewActivityTrackerStats;
    protected MapLayersView                    viewMapLayers;
    protected MapCenterToPositionView          viewCenterToPosition;
    /**
     * Both refreshSlidingMode and refreshWeather set its visibility. It shows only in none mode
     * with the show_weather_on_map preference on.
     */
    protected MapWeatherView                   viewWeather;
    /**
     * Keeps its own visibility in none mode and is hidden in every other mode.
     */
    protected MapZoneDownloadAppView           viewZoneDownloadApp;

    // Navigation
    protected MapNavigationSpeedView           viewNavigationSpeed;
    protected MapNavigationNextInstructionView viewNavigationNextInstructionView;

    /**
     * Shown for the COMPASS and TEXTUAL display modes. A back press during navigation hides this
     * view first, before it stops navigation.
     */
    protected MapNavigationFullscreenView      viewNavigationFullscreen;
    protected MapNavigationInstructionsView    viewNavigationInstructions;
    /**
     * Visible in navigation mode only while navigation is not running. onNavigationPaused shows
     * it; resume, off-track and continue events hide it.
     */
    protected MapNavigationResumeView          viewNavigationResume;
    protected MapNavigationVoiceGuideView      viewMapNavigationVoiceGuide;

    protected MapNavigationFullscreenSwitchView viewMapNavigationFullscreenSwitch;
    protected MapNavigationRecalculateView viewNavigationRecalculate;

    /** Selects the address given as an extra, then forgets it */
    public void delayOnAddressSelected() {
        // Goes through the ordinary address handler, so the call does nothing while paused or when
        // no extra address was given. Clearing the extra afterwards stops the same address from
        // being selected again.
        onAddressSelected(new OnAddressSelectedEvent(extraGeoAddress));
        extraGeoAddress = null;
    }

    @Override
    public int getIcon() {
        // Returns the text logo drawable that the host displays for this screen.
        return R.drawable.logo_nornetor_text;
    }

    /**
     * Must run after injection and view binding, since it uses the injected map view and the bound
     * layouts. It builds the starting mode from the managers' running state, wires the panel
     * listener, sets up the map and finally picks the initial camera position.
     */
    public void init() {

        Logs.method(this);

        // Creates a new stack on every init, so any mode built up earlier is rebuilt here from the
        // live-tracker and navigation managers' state.
        slidingModeStack = new SlidingModeStack(bus);

        // The injected map view can still be attached to a layout from an earlier screen. An
        // Android View may have only one parent, so it is detached first; otherwise the addView
        // below would throw IllegalStateException.
        mapView.setContext(uiContext);

        // Transfer mapView to current context
        if (mapView.getView().getParent() != null) {
            ViewGroup parent = (ViewGroup) mapView.getView().getParent();
            if (parent != null) {
                parent.removeView(mapView.getView());
            }
        }

        // Inserts the map at index 0 with MATCH_PARENT in both directions, which places it
        // underneath every overlay already in layMap.
        layMap.addView(mapView.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Navigation is only rebuilt while the live tracker is running. An itinerary item holding
        // just the current itinerary is pushed under the navigation item, so popping navigation
        // later lands on an itinerary list.
        if (liveTrackerManager.isRunning()) {
            if (navigationManager.isNavigationStarted()) {
                Itinerary currentItinerary = navigationManager.getCurrentItinerary();

                if (!slidingModeStack.hasRide()) {
                    slidingModeStack.push(SlidingModeStackItem.itineraries(Collections.singletonList(currentItinerary)));
                }

                slidingModeStack.push(SlidingModeStackItem.navigation(navigationManager.getMainItineraries(), navigationManager.getOptionalItineraries(),
                        navigationManager.getVariantItineraries(), currentItinerary));
            } else {
                // The tracker is running without navigation, so only the live-tracker mode is
                // restored.
                slidingModeStack.push(SlidingModeStackItem.liveTracker());
            }
        } else {
            // With no tracker running, the screen starts in none mode.
            slidingModeStack.setAsNone();
        }
        // Applies the rebuilt mode to all views before the panel listener is attached.
        refreshSlidingMode();

        // Passes the slider to the itinerary view, which needs it to work with the panel.
        viewSlidingItinerary.setLaySlider(laySlider);

        laySlider.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelExpanded(View panel) {
                Logs.debug(this, "onPanelExpanded");
                // Logs one analytics swipe name for the mode whose panel was expanded. Modes not
                // listed here, such as report or parking, log nothing.
                if (slidingModeStack.currentIsItinerary()) {
                    analytics.swipe("ItinerarySlideUp");
                } else if (slidingModeStack.currentIsNavigation()) {
                    analytics.swipe("NavigationSlideUp");
                } else if (slidingModeStack.currentIsAddress()) {
                    analytics.swipe("AddressSlideUp");
                } else if (slidingModeStack.currentIsRide()) {
                    analytics.swipe("RideSlideUp");
                } else if (slidingModeStack.currentIsPoi()) {
                    analytics.swipe("PoiSlideUp");
                } else if (slidingModeStack.currentIsBikeStation()) {
                    analytics.swipe("BssSlideUp");
                }

                updateFabVisibility();
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Fades the action bar only in modes that keep it visible. Itinerary, navigation
                // and live-tracker modes already hide it in refreshSlidingMode.
                if (!(slidingModeStack.currentIsItinerary()) && !slidingModeStack.currentIsNavigation() && !slidingModeStack.currentIsLiveTracker()) {
                    // Over the upper half of the slide, alpha falls linearly from 1 to 0. For
                    // slideOffset 0.75: fracOffset = 0.25, fracAlpha = 0.25 / 0.5 × 1 = 0.5, alpha
                    // = 0.5. At 1.0, alpha reaches 0.
                    if (slideOffset > 0.5f) {
                        float maxOffset = 0.5f;
                        float minAlpha = 0.f;
                        float fracOffset = (slideOffset - maxOffset);
                        float fracAlpha = fracOffset / maxOffset * (1.f - minAlpha);
                        float alpha = 1.f - fracAlpha;
                        // Only a fully expanded panel (alpha exactly 0) hides the bar. Any partial
                        // slide keeps it shown at reduced opacity.
                        if (alpha == 0) {
                            hideActionBar();
                        } else {
                            showActionBar();
                        }
                        ((MainActivity_) getActivity()).setActionBarAlpha(alpha);
                    } else {
                        (((MainActivity_) getActivity())).showActionBar(null);
                        (((MainActivity_) getActivity())).setActionBarAlpha(1);
                        // At half height or below, the bar is forced opaque and visible, and the
                        // remembered visibility is updated to match.
                        isActionBarVisible = true;
                    }
                }

            }

            @Override
            public void onPanelCollapsed(View panel) {
                Logs.debug(this, "onPanelCollapsed");
                // Collapse, anchor and the hide and show animations each recompute the floating
                // button, so it follows the panel.
                updateFabVisibility();
            }

            @Override
            public void onPanelAnchored(View panel) {
                Logs.debug(this, "onPanelAnchored");
                updateFabVisibility();
            }

            @Override
            public void onPanelHidden(View panel) {
                Logs.debug(this, "onPanelHidden");
            }

            @Override
            public void onPanelHiddenExecuted(View panel, Interpolator anim, int duration) {
                Logs.debug(this, "onPanelHiddenExecuted");
                // Runs when the hide animation starts, so the button is updated together with the
                // panel's movement.
                updateFabVisibility();
            }

            @Override
            public void onPanelShownExecuted(View panel, Interpolator anim, int duration) {
                Logs.debug(this, "onPanelShownExecuted");
                updateFabVisibility();
            }

            @Override
            public void onPanelExpandedStateY(View panel, boolean animated) {
                Logs.debug(this, "onPanelExpandedStateY");
            }

            @Override
            public void onPanelCollapsedStateY(View panel, boolean animated) {
                Logs.debug(this, "onPanelCollapsedStateY");
            }

            @Override
            public void onPanelLayout(View panel, SlidingUpPanelLayout.PanelState state) {
                Logs.debug(this, "onPanelLayout");
            }
        });

        // Sets up the map after the panel is wired so the map listener is registered before the
        // camera is moved below.
        setUpMap();

        // An address passed in as an extra takes priority over the initial location logic.
        if (extraGeoAddress != null) {
            delayOnAddressSelected();
        } else {
            showInitialLocation();
        }

        // Auto-starts the live tracker when the preference is on. This happens only if neither
        // navigation nor the tracker is already running and no extra address is pending.
        if (Prefs.getBoolean(appContext, getString(R.string.prefs_user_traces_enable_auto_launch_on_start_value))) {
            if (!navigationManager.isNavigationStarted() && !liveTrackerManager.isRunning() && extraGeoAddress == null) {
                liveTrackerManager.start();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Refreshes the itinerary menu item's visibility before the base class handles the menu.
        updateActionBarMenuItems();

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateActionBarMenuItems() {
        // The item is null until the menu has been set up, and it is visible only in none mode.
        if (itmMapItinerary != null)
            itmMapItinerary.setVisible(slidingModeStack.currentIsNone());
    }

    @Override
    public void onResume() {
        Logs.info(this, "onResume");

        super.onResume();

        // Cleared first, so that handlers called later in this method and later map callbacks are
        // no longer skipped.
        isPaused = false;

        mapView.onResume();
        // Reads the layer preferences again because they can change while this screen is paused.
        mapView.setShowFacilities(Prefs.getBoolean(appContext, "show_facilities"));
        mapView.setShowBuildings(Prefs.getBoolean(appContext, "show_buildings_on_map"));
        Logs.debug(this, String.valueOf(mapView.getCurrentCenter()));

        viewCenterToPosition.onLocationManagerUpdate(null);
        viewCenterToPosition.setMapView(mapView);
        viewMapLayers.setMapView(mapView);
        // With facilities turned off, existing bike-station markers are removed instead of just
        // being left un-refreshed.
        if (!Prefs.getBoolean(appContext, "show_facilities")) {
            mapView.getBikeStationManager().clear();
        }

        analytics.view("Main");

        // When navigating, the camera returns to the user. In itinerary mode the itinerary item is
        // popped and then pushed again through showItineraries, so the panel list and the drawing
        // are rebuilt without stacking a duplicate item.
        if (slidingModeStack.currentIsNavigation()) {
            showCurrentLocation(null);
        } else if (slidingModeStack.currentIsItinerary()) {
            SlidingModeStackItem slidingModeStackItem = slidingModeStack.pop();
            Logs.debug(appContext, "Back to itineraries :" + slidingModeStackItem.mainItineraries);
            bus.post(new ShowActionBarEvent());
            showItineraries(new ShowItinerariesEvent(slidingModeStackItem.mainItineraries));
        }

        // Reloads every overlay manager and redraws the map once the mode has been restored.
        refresh();
        mapView.invalidate();

        viewMapNavigationVoiceGuide.onResume();

        // The developer navigation tools are reset when navigation has not started, and again when
        // the live tracker is not running.
        if (!navigationManager.isNavigationStarted()) {
            layNavigationTools.reset();
        }
        if (!liveTrackerManager.isRunning()) {
            layNavigationTools.reset();
        }

        // Re-applies the remembered action-bar visibility.
        refreshActionBar();
    }

    /**
     * Hides or shows the bar from the isActionBarVisible flag, which hideActionBar and
     * showActionBar keep up to date.
     */
    public void refreshActionBar() {
        Logs.debug(this, "isActionBarVisible:" + isActionBarVisible);
        if (!isActionBarVisible) {
            hideActionBar();
        } else {
            showActionBar();
        }
    }

    @Override
    public void onPause() {
        Logs.method(this);
        // From here on, the gated handlers and map callbacks ignore input until onResume.
        isPaused = true;
        mapView.onPause();
        // Tells showInitialLocation to prefer the last bounds centre the next time it runs.
        shouldCenterOnLastBoundsOnResume = true;
        super.onPause();
    }

    private void setUpMap() {
        Logs.method(this);

        // Registers this fragment for the map's gesture and selection callbacks before the map is
        // set up and the user location is shown.
        mapView.setMapListener(this);
        mapView.setUpMap();
        mapView.showUserLocation();

        mapView.setShowFacilities(Prefs.getBoolean(appContext, "show_facilities"));
        mapView.setShowBuildings(Prefs.getBoolean(appContext, "show_buildings_on_map"));
    }

    // ************** //
    // -- Handlers -- //
    // ************** //

    @Subscribe
    public void onBackPressedEvent(BackPressedEvent event) {
        // A back press posted on the bus runs the same logic as the system back button.
        onBackPressed();
    }

    /** @return true if you handle the back button */
    @Override
    public boolean onBackPressed() {
        // Unwinds the innermost state. In navigation, an open fullscreen view is closed first;
        // otherwise a stop is requested. In itinerary mode the itineraries are cancelled. Any
        // detail mode is popped as if a tap had occurred. Every other mode falls through to the
        // base class.
        boolean result = true;

        if (slidingModeStack.currentIsNavigation()) {
            if (viewNavigationFullscreen.getVisibility() == View.VISIBLE) {
                viewNavigationFullscreen.setVisibility(View.GONE);
            } else {
                // Only posts the stop request. The map and stack changes are done in
                // onNavigationStopped when that event is received.
                bus.post(new StopNavigationEvent());
            }
        } else if (slidingModeStack.currentIsItinerary()) {
            cancelItineraries(null);
        } else if (slidingModeStack.currentIsAddress() || slidingModeStack.currentIsBikeStation() || slidingModeStack.currentIsReport() || slidingModeStack.currentIsPoi() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsRideSet() || slidingModeStack.currentIsParking()) {
            // Passing backPressed = true with a null point takes the pop branch of onSingleTap,
            // never the address-selection branch.
            onSingleTap(null, true);
        } else {
            result = super.onBackPressed();
        }

        return result;
    }

    @Subscribe
    public void onMapLayersUpdated(OnMapLayersUpdatedEvent event) {
        // After the layer flags change, the map view is taken through onPause and onResume, the
        // cached POI bounds are cleared and every overlay manager is refreshed.
        Logs.debug(this, "displayFacilities: " + Prefs.getBoolean(appContext, "show_facilities"));
        mapView.setShowFacilities(Prefs.getBoolean(appContext, "show_facilities"));
        mapView.setShowBuildings(Prefs.getBoolean(appContext, "show_buildings_on_map"));
        mapView.onPause();
        mapView.onResume();
        currentPoisBounds = null;
        refresh();
    }

    /**
     * Asks each overlay manager to reload. Ride sets are skipped while the stack holds a ride or a
     * ride set, which matches refreshSlidingMode hiding ride sets in those cases.
     */
    public void refresh() {
        mapView.getBikeParkingManager().refresh();
        mapView.getBikeStationManager().refresh();
        mapView.getGeoAggloManager().refresh();
        mapView.getPoiManager().refresh();
        mapView.getReportManager().refresh();
        mapView.getRideManager().refresh();
        mapView.getUserPlaceManager().refresh();

        if (!slidingModeStack.hasRide() && !slidingModeStack.hasRideSet()) {
            mapView.getRideSetManager().refresh();
        }

        // Also re-checks the weather view's visibility after each reload.
        refreshWeather();
    }

    public void showItinerary() {
        analytics.menuClick("MenuMainItinerary");
        // Opens the itinerary screen by posting a fragment request on the bus instead of adding
        // the fragment directly.
        bus.post(new ShowFragmentEvent(ItineraryFragment_.builder().build()));
    }

    public void showSearch() {
        analytics.menuClick("MapMainSearch");
        // Opens address search with isComingFromMap set to true.
        bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().isComingFromMap(true).build()));
    }

    public void onFabClicked() {
        // Posts the button event for the current mode. None, live-tracker, report and ride-set
        // modes post nothing.
        if (slidingModeStack.currentIsAddress()) {
            bus.post(new OnFabAddressClickedEvent());
        } else if (slidingModeStack.currentIsBikeStation()) {
            bus.post(new OnFabBssClickedEvent());
        } else if (slidingModeStack.currentIsParking()) {
            bus.post(new OnFabParkingClickedEvent());
        } else if (slidingModeStack.currentIsPoi()) {
            bus.post(new OnFabPoiClickedEvent());
        } else if (slidingModeStack.currentIsRide()) {
            bus.post(new OnFabRideClickedEvent());
        } else if (slidingModeStack.currentIsItinerary()) {
            bus.post(new OnFabItineraryClickedEvent());
        } else if (slidingModeStack.currentIsNavigation()) {
            bus.post(new OnFabNavigationClickedEvent());
        }
    }

    // ******************************** //
    // -- State And view refreshing -- //
    // ******************************** //

    public void refreshSlidingMode() {

        // Main repaint, called after every stack change: it clears all map details, reloads the
        // overlays, sets the visibility of each view for the current mode and finally posts the
        // panel state.
        Logs.info(this, "mode: " + slidingModeStack.currentMode());

        // Actionbar
        updateActionBarMenuItems();

        // Clear all data
        mapView.clearItineraries();
        // Clears itinerary drawings, markers, the selection and each manager's details, so the
        // handler that pushed the new item must draw its own details after this call.
        mapView.clearItineraryInstruction();
        mapView.clearItineraryMarkers();
        mapView.clearMarkers();
        mapView.clearSelectedItem();
        mapView.getBikeParkingManager().clearDetails();
        mapView.getBikeStationManager().clearDetails();
        mapView.getGeoAggloManager().clearDetails();
        mapView.getPoiManager().clearDetails();
        mapView.getReportManager().clearDetails();
        mapView.getUserPlaceManager().clearDetails();

        // Ride details stay on the map while a ride is anywhere in the stack.
        if (!slidingModeStack.hasRide()) mapView.getRideManager().clearDetails();
        // Ride-set details are kept only when the stack has a ride set and no ride. With a stack
        // of [rideSet] they stay; with [rideSet, ride] they are cleared so the ride is shown
        // alone.
        if (!slidingModeStack.hasRideSet() || (slidingModeStack.hasRideSet() && slidingModeStack.hasRide()))
            mapView.getRideSetManager().clearDetails();
        // The ride-set layer is hidden whenever a ride or a ride set is being viewed.
        if (slidingModeStack.hasRide() || slidingModeStack.hasRideSet()) {
            Logs.debug(this, "hide ridesets");
            mapView.getRideSetManager().hide();
        }

        // Once no itinerary is in the stack, the report view loses the itinerary it was given.
        if (!slidingModeStack.hasItinerary()) viewMapReports.setItinerary(null);

        refresh();

        // Action bar visibility
        if (!slidingModeStack.currentIsItinerary() && !slidingModeStack.currentIsNavigation() && !slidingModeStack.currentIsLiveTracker()) {
            showActionBar();
        } else {
            hideActionBar();
        }

        // The tracker and navigation tool views also need the is_developer preference; the stats
        // view needs only live-tracker mode.
        layLiveTrackerTools.setVisibility(slidingModeStack.currentIsLiveTracker() && Prefs.getBoolean(appContext, "is_developer") ? View.VISIBLE : View.GONE);
        layNavigationTools.setVisibility(slidingModeStack.currentIsNavigation() && Prefs.getBoolean(appContext, "is_developer") ? View.VISIBLE : View.GONE);
        viewActivityTrackerStats.setVisibility(slidingModeStack.currentIsLiveTracker() ? View.VISIBLE : View.GONE);
        viewActivityTracker.setVisibility((slidingModeStack.currentIsNone() || slidingModeStack.currentIsLiveTracker()) ? View.VISIBLE : View.GONE);
        // The compass is hidden during navigation and shown in every other mode.
        viewBearingCompass.setVisibility(slidingModeStack.currentIsNavigation() ? View.GONE : View.VISIBLE);

        acbMarginView.setVisibility((slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsNavigation()) ? View.GONE : View.VISIBLE);
        itinerarySummaryMarginView.setVisibility(slidingModeStack.currentIsItinerary() ? View.VISIBLE : View.GONE);

        viewWeather.setVisibility(slidingModeStack.currentIsNone() && Prefs.getBoolean(appContext, "show_weather_on_map") ? View.VISIBLE : View.GONE);
        // Keeps whatever visibility the zone-download view already has in none mode and hides it
        // otherwise.
        viewZoneDownloadApp.setVisibility(slidingModeStack.currentIsNone() ? viewZoneDownloadApp.getVisibility() : View.GONE);
        viewCenterToPosition.setVisibility((slidingModeStack.currentIsNavigation()) ? View.GONE : View.VISIBLE);

        // Panel visibility
        viewSlidingReport.setVisibility(slidingModeStack.currentIsReport() ? View.VISIBLE : View.GONE);
        viewSlidingParking.setVisibility(slidingModeStack.currentIsParking() ? View.VISIBLE : View.GONE);
        viewSlidingAddress.setVisibility(slidingModeStack.currentIsAddress() ? View.VISIBLE : View.GONE);
        viewSlidingPoi.setVisibility(slidingModeStack.currentIsPoi() ? View.VISIBLE : View.GONE);
        viewSlidingRide.setVisibility(slidingModeStack.currentIsRide() ? View.VISIBLE : View.GONE);
        viewSlidingRideSet.setVisibility(slidingModeStack.currentIsRideSet() ? View.VISIBLE : View.GONE);
        viewSlidingVls.setVisibility(slidingModeStack.currentIsBikeStation() ? View.VISIBLE : View.GONE);
        viewSlidingItinerary.setVisibility(slidingModeStack.currentIsItinerary() ? View.VISIBLE : View.GONE);
        viewItinerarySummary.setVisibility(slidingModeStack.currentIsItinerary() ? viewItinerarySummary.getVisibility() : View.GONE);
        viewSlidingNavigation.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);

        viewNavigationNextInstructionView.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationSpeed.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationInstructions.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        // The resume button is shown only when navigation is the current mode but the navigation
        // manager reports it is not running.
        viewNavigationResume.setVisibility(slidingModeStack.currentIsNavigation() && !navigationManager.isNavigationRunning() ? View.VISIBLE : View.GONE);
        viewNavigationFullscreen.setVisibility(slidingModeStack.currentIsNavigation() ? viewNavigationFullscreen.getVisibility() : View.GONE);
        viewMapNavigationFullscreenSwitch.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewMapNavigationVoiceGuide.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);
        viewNavigationRecalculate.setVisibility(slidingModeStack.currentIsNavigation() ? View.VISIBLE : View.GONE);

        // Panel mode
        laySliding.setVisibility(View.VISIBLE);
        laySlider.setAnchorPoint(0);
        SlidingUpPanelLayout.PanelState panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
        viewMapLayers.setVisibility(View.GONE);
        // A hidden panel is the only case in which the map-layers button is shown.
        if (slidingModeStack.shouldHidePanel()) {
            laySliding.setVisibility(View.GONE);
            viewMapLayers.setVisibility(View.VISIBLE);
            panelState = SlidingUpPanelLayout.PanelState.HIDDEN;
        } else if (slidingModeStack.shouldAnchorPanel()) {
            panelState = SlidingUpPanelLayout.PanelState.ANCHORED;
            laySlider.setAnchorPoint(slidingModeStack.getAnchor());
        } else if (slidingModeStack.shouldCollapsePanel()) {
            panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
            laySlider.setAnchorPoint(slidingModeStack.getAnchor());
        }

        final SlidingUpPanelLayout.PanelState finalPanelState = panelState;
        // The state change is posted so it runs after the layout pass that the visibility changes
        // above trigger. The value is copied into a final local because the anonymous Runnable
        // captures it.
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                Logs.debug(this, "final : " + finalPanelState);
                laySlider.setPanelState(finalPanelState);
            }
        });

        laySlider.requestLayout();

        // The floating button depends on the mode that was just applied, so it is updated last.
        updateFabVisibility();
    }

    // *********************************** //
    // -- NornetorMapView.Listener events -- //
    // *********************************** //

    @Override
    public void onZoom() {
        // Zoom and scroll callbacks reload the overlays for the new viewport, but are ignored
        // while paused.
        if (!isPaused) {
            Logs.info(this, "zoomLevel: " + mapView.getCurrentZoomLevel());
            refresh();
        }
    }

    @Override
    public void onScroll(OnScrollEvent onScrollEvent) {
        if (!isPaused) {
            Logs.method(this);

            // Lets the centre-to-position button react to the user moving the map before the
            // overlays reload.
            viewCenterToPosition.onMapScrolled(onScrollEvent);
            refresh();
        }
    }

    @Override
    public void onBearingChanged(float bearing) {
        // Forwards the map's bearing to the compass view.
        viewBearingCompass.onBearingChanged(bearing);
    }

    @Override
    public void onSingleTap(GeoPoint geoPoint) {
        // A real map tap is never treated as a back press.
        onSingleTap(geoPoint, false);
    }

    /**
     * In none mode a tap selects an address at the point. In detail modes, or on a back press, the
     * top item is popped. Taps in itinerary, navigation and live-tracker modes do nothing unless
     * backPressed is true.
     */
    public void onSingleTap(GeoPoint geoPoint, boolean backPressed) {
        if (!isPaused) {
            Logs.method(this);
            if (!backPressed && slidingModeStack.currentIsNone()) {
                onAddressSelected(new OnAddressSelectedEvent(new GeoAddress(geoPoint)));
            } else if (backPressed || slidingModeStack.currentIsAddress() || slidingModeStack.currentIsBikeStation() || slidingModeStack.currentIsReport() ||
                    slidingModeStack.currentIsParking() || slidingModeStack.currentIsRide() || slidingModeStack.currentIsRideSet() || slidingModeStack.currentIsPoi()) {
                // When popWithEvent returns false, the mode falls back to none, except in
                // live-tracker mode, which stays, and the views are refreshed here. A true result
                // gets no refresh here.
                if (!slidingModeStack.popWithEvent()) {
                    if (!slidingModeStack.currentIsLiveTracker()) {
                        slidingModeStack.setAsNone();
                    }
                    this.refreshSlidingMode();
                }
            }
        }
    }

    @Override
    public void onLongPress(GeoPoint geoPoint) {
        // A long press works in none and address modes. In address mode it pushes another address
        // item on top of the current one.
        if (slidingModeStack.currentIsAddress() || slidingModeStack.currentIsNone()) {
            onAddressSelected(new OnAddressSelectedEvent(new GeoAddress(geoPoint)));
        }
    }

    /**
     * Updates the weather view's visibility. The outer test passes when the UI can be updated or
     * the mode is not itinerary. Navigation leaves the view untouched. Otherwise the view shows
     * only in none mode, with the WEATHER feature available and its preference on.
     */
    public void refreshWeather() {
        if (canUpdateUI() || !slidingModeStack.currentIsItinerary()) {

            if (!slidingModeStack.currentIsNavigation()) {
                if (AppFeature.WEATHER.isAvailable(appContext) && Prefs.getBoolean(appContext, "show_weather_on_map")) {
                    if (slidingModeStack.currentIsNone()) {
                        viewWeather.setVisibility(View.VISIBLE);
                    } else {
                        viewWeather.setVisibility(View.GONE);
                    }
                } else {
                    viewWeather.setVisibility(View.GONE);
                }
            }
        }
    }

    // ********************* //
    // -- Bus UI events  -- //
    // ********************* //

    @Subscribe
    public void updateMapBearing(UpdateMapBearingEvent event) {
        // Turns the map to the bearing carried by the event.
        mapView.setBearing(event.bearing);
    }

    @Subscribe
    public void forceDisplayUserPlaces(ForceRefreshUserPlacesEvent event) {
        // Clearing before refreshing makes the user-place layer reload completely, not just
        // update. An account update triggers the same reload below.
        mapView.getUserPlaceManager().clear();
        mapView.getUserPlaceManager().refresh();
    }

    @Subscribe
    public void forceDisplayUserPlaces(OnUserAccountUpdatedEvent event) {
        mapView.getUserPlaceManager().clear();
        mapView.getUserPlaceManager().refresh();
    }

    @Subscribe
    public void onBikeStationsAvailabilitiesUpdated(OnBikeStationsAvailabilitiesUpdatedEvent event) {
        // Passes fresh availability data straight to the map's bike-station manager without
        // changing the mode.
        mapView.getBikeStationManager().updateAvailabilities(event.availabilities);
    }

    @Subscribe
    public void onNothingSelected(OnNothingSelectedEvent event) {
        // Repaints for the current mode without changing the stack.
        this.refreshSlidingMode();
    }

    @Subscribe
    public void onPoiSelected(OnPoiSelectedEvent event) {

        // The item is pushed and the views refreshed before the details are drawn, because
        // refreshSlidingMode clears every manager's details.
        if (!isPaused) {
            Logs.debug(this, "poi: " + event.poi);
            slidingModeStack.push(SlidingModeStackItem.poi(event.poi));
            refreshSlidingMode();
            mapView.getPoiManager().displayDetails(event.poi);
            viewSlidingPoi.setPoi(event.poi);
            // A fully transparent fade colour (ARGB 0x00000000) leaves the map under the panel
            // undimmed.
            laySlider.setCoveredFadeColor(0x00000000);

            // At zoom level 15 or higher the map only pans to the POI; below that it also zooms
            // in. At zoom 12, for example, zoomToGeoAddress is used.
            if (mapView.getCurrentZoomLevel() >= 15) {
                mapView.navigateToGeoAddress(event.poi.toGeoAddress());
            } else {
                mapView.zoomToGeoAddress(event.poi.toGeoAddress());
            }
        }
    }

    @Subscribe
    public void onRideSelected(OnRideSelectedEvent event) {

        if (!isPaused) {
            Logs.debug(this, "ride: " + event.ride);
            // Ride selection is ignored during navigation. The map details come from the
            // repository's copy looked up by the event's id, and the camera is fitted to that
            // ride's expanded bounds.
            if (!slidingModeStack.currentIsNavigation()) {
                slidingModeStack.push(SlidingModeStackItem.ride(event.ride));
                refreshSlidingMode();
                viewSlidingRide.setRide(event.ride);
                laySlider.setCoveredFadeColor(0x00000000);

                Ride ride = rideRepository.get(event.ride.id);
                mapView.getRideManager().displayDetails(ride);
                mapView.zoomToArea(ride.getBounds().expandToDisplay());
            }
        }
    }

    @Subscribe
    public void onRideStepSelected(OnRideStepSelectedEvent event) {
        RideSteps.dialog(uiContext, bus, imageLoader, event.rideStep);
    }

    @Subscribe
    public void onRideSetSelected(OnRideSetSelectedEvent event) {
        if (!isPaused) {
            Logs.debug(this, "rideset: " + event.rideSet);
            if (!slidingModeStack.currentIsNavigation()) {
                slidingModeStack.push(SlidingModeStackItem.rideSet(event.rideSet));
                refreshSlidingMode();
                viewSlidingRideSet.setRideSet(event.rideSet);
                laySlider.setCoveredFadeColor(0x00000000);

                mapView.getRideSetManager().displayDetails(event.rideSet);
                // The camera moves only when the ride set has condensed geometry with bounds to
                // fit.
                if (event.rideSet.geometryCondensed != null) mapView.zoomToArea(event.rideSet.geometryCondensed.getBounds().expandToDisplay());
            }
        }
    }

    @Subscribe
    public void onGeoAggloSelected(OnGeoAggloSelectedEvent event) {
        if (!isPaused) {

            Logs.debug(this, "geoAgglo: " + event.geoAgglo);
            // A geo aggregation opens a dialog tied to the map view and leaves the stack
            // unchanged.
            Dialogs.showGeoAgglo(uiContext, event.geoAgglo, mapView);
        }
    }

    @Subscribe
    public void onBikeStationSelected(OnBikeStationSelectedEvent event) {
        Logs.debug(this, "station: " + event.station);

        // Events that carry only an id, such as those from the listener's
        // onBikeStationSelected(String), are resolved through the repository. An unknown id leaves
        // the station null and the event does nothing.
        if (event.station == null && !Strings.isNullOrEmpty(event.stationId)) {
            event.station = bssRepository.get(event.stationId);
        }

        if (event.station != null) {
            slidingModeStack.push(SlidingModeStackItem.station(event.station));
            refreshSlidingMode();
            mapView.getBikeStationManager().displayDetails(event.station);
            viewSlidingVls.setStation(event.station);
            laySlider.setCoveredFadeColor(0x00000000);

            // Uses the same rule as POIs: pan at zoom 15 or more, zoom in below that.
            if (mapView.getCurrentZoomLevel() >= 15) {
                mapView.navigateToGeoAddress(event.station.toGeoAddress());
            } else {
                mapView.zoomToGeoAddress(event.station.toGeoAddress());
            }
        }
    }

    @Subscribe
    public void onParkingSelected(OnParkingSelectedEvent event) {
        if (!isPaused) {
            Logs.debug(this, "bikeParking:" + event.parkingId + " " + event.parking);

            // Load from the repository
            if (event.parking == null && !Strings.isNullOrEmpty(event.parkingId)) {
                event.parking = parkingRepository.get(event.parkingId);
            }

            if (event.parking != null) {
                slidingModeStack.push(SlidingModeStackItem.parking(event.parking));
                refreshSlidingMode();
                mapView.getBikeParkingManager().displayDetails(event.parking);
                viewSlidingParking.setParking(event.parking);

                // Parkings use a higher threshold of 16: pan at 16 or more, zoom in below.
                if (mapView.getCurrentZoomLevel() >= 16) {
                    mapView.navigateToGeoPoint(event.parking.getPoint());
                } else {
                    mapView.zoomToGeoPoint(event.parking.getPoint());
                }
            }
        }
    }

    @Subscribe
    public void onReportSelected(OnReportSelectedEvent event) {
        if (!isPaused) {
            Logs.debug(this, "report:" + event.reportId + " " + event.report);

            // Load from the repository
            if (event.report == null && !Strings.isNullOrEmpty(event.reportId)) {
                event.report = reportRepository.get(event.reportId);
            }

            mapView.getReportManager().displayDetails(event.report);

            // A report that still resolves to null pushes no item and does not move the map.
            if (event.report != null) {
                slidingModeStack.push(SlidingModeStackItem.report(event.report));
                refreshSlidingMode();
                viewSlidingReport.setReport(event.report);

                if (mapView.getCurrentZoomLevel() >= 16) {
                    mapView.navigateToGeoPoint(event.report.getPoint());
                } else {
                    mapView.zoomToGeoPoint(event.report.getPoint());
                }
            }
        }
    }

    @Subscribe
    public void onUserPlaceSelected(OnUserPlaceSelectedEvent event) {
        if (!isPaused) {
            Logs.debug(this, "id:" + event.userPlaceId + " " + event.userPlace);

            // The user place id string is parsed as a long, so a non-numeric id throws
            // NumberFormatException.
            if (event.userPlace == null && !Strings.isNullOrEmpty(event.userPlaceId)) {
                event.userPlace = userPlaceRepository.get(Long.parseLong(event.userPlaceId));
            }

            if (event.userPlace != null) {
                // A user place is shown through the address flow, where its favourite flag picks
                // the user-place marker.
                onAddressSelected(new OnAddressSelectedEvent(event.userPlace.toGeoAddress()));
            }
        }
    }

    @Subscribe
    public void onAddressSelected(final OnAddressSelectedEvent event) {
        // Ignored while paused or with a null address, and disabled in itinerary and navigation
        // modes. An address item is pushed before the address is classified, so the panel switches
        // even if geocoding is still pending.
        if (!isPaused && event.geoAddress != null) {
            if (!slidingModeStack.currentIsItinerary() && !slidingModeStack.currentIsNavigation()) {
                Logs.debug(this, "address: " + event.geoAddress);
                slidingModeStack.push(SlidingModeStackItem.address(event.geoAddress));
                refreshSlidingMode();

                if (event.geoAddress.isPoi()) {
                    Logs.warn(this, "it's a poi : need to implement it");
                } else if (event.geoAddress.hasGeoLocation()) {
                    Logs.debug(this, "it's a geoLocation");
                    viewSlidingAddress.setAddress(event.geoAddress);
                    // Favourites are drawn through the user-place manager; any other address gets
                    // a plain marker.
                    if (event.geoAddress.isFavorite()) {
                        mapView.getUserPlaceManager().displayDetails(UserPlace.fromGeoAddress(event.geoAddress));
                    } else {
                        mapView.displayMarkers(new GeoAddress[]{event.geoAddress});
                    }

                    // The event's zoom flag picks between zooming to the address and only panning
                    // to it.
                    if (event.zoom) {
                        mapView.zoomToGeoAddress(event.geoAddress);
                    } else {
                        mapView.navigateToGeoAddress(event.geoAddress);
                    }
                } else if (event.geoAddress.hasAddress()) {
                    // A text-only address is geocoded asynchronously. A non-null result comes back
                    // through this same method with coordinates and the original zoom flag, so it
                    // takes the geolocation branch.
                    geocodingClient.geocode(event.geoAddress.getAddress(), new NornetorCallback<GeoAddress>() {
                                @Override
                                public void onSuccess(GeoAddress geocodedAddress) {
                                    if (geocodedAddress != null) {
                                        onAddressSelected(new OnAddressSelectedEvent(geocodedAddress, event.zoom));
                                    }
                                }

                                @Override
                                public void onFailure(ClientFailure clientFailure) {
                                }
                            }
                    );
                }
            } else {
                Logs.warn(this, "Address selection is disabled during navigation");
            }
        }
    }

    @Subscribe
    public void onSearchAddressForMapResult(SearchAddressForMapResultEvent event) {
        // Sends a search result to the matching selection handler by its kind. Stations, rides and
        // POIs are loaded from their repositories, and a missing one is ignored. Ride and POI ids
        // are parsed as longs. A plain address is selected with zoom set to true.
        if (event.geoAddress.isBikeStation()) {
            BikeStation station = bssRepository.get(event.geoAddress.getIdBikeStation());
            if (station != null) {
                onBikeStationSelected(new OnBikeStationSelectedEvent(station));
            }
        } else if (event.geoAddress.isRide()) {
            Ride ride = rideRepository.get(Long.parseLong(event.geoAddress.getIdRide()));
            if (ride != null) {
                onRideSelected(new OnRideSelectedEvent(ride));
            }
        } else if (event.geoAddress.isPoi()) {
            Poi poi = poiRepository.get(Long.parseLong(event.geoAddress.getIdPoi()));
            if (poi != null) {
                onPoiSelected(new OnPoiSelectedEvent(poi));
            }
        } else {
            onAddressSelected(new OnAddressSelectedEvent(event.geoAddress, true));
        }
    }

    // ********************* //
    // -- Bus NAV events -- //
    // ********************* //

    @Subscribe
    public void startNavigation(OnNavigationPreparationEvent event) {
        // Shows the loader while navigation is being prepared; startPreparedNavigation dismisses
        // it.
        hasNavigationEndBeenShown = false;
        displayRecalculatingLoader();
    }

    public void displayRecalculatingLoader(){
        // Dismisses any existing loader first, so only one dialog is ever held in the field. The
        // dialog can be cancelled by the user.
        dissmisRecalculatingLoader();
        loaderCalculating = Dialogs.loader(uiContext, R.string.calculating);
        loaderCalculating.setCancelable(true);
    }

    public void dissmisRecalculatingLoader(){
        if(loaderCalculating!=null){
            loaderCalculating.dismiss();
            loaderCalculating=null;
        }
    }

    @Subscribe
    public void startPreparedNavigation(OnNavigationStartedEvent event) {
        // The navigation item is built from the manager's main, optional and variant itineraries
        // and its current itinerary, then pushed and applied before the map starts navigating.
        slidingModeStack.push(SlidingModeStackItem.navigation(navigationManager.getMainItineraries(), navigationManager.getOptionalItineraries(), navigationManager.getVariantItineraries(), navigationManager.getCurrentItinerary()));
        refreshSlidingMode();
        displayNavigation();
        dissmisRecalculatingLoader();
        // The stored preference string is converted with Enum.valueOf, so a value that names no
        // NavigationDisplayMode constant throws IllegalArgumentException.
        NavigationDisplayMode navigationDisplayMode = NavigationDisplayMode.valueOf(Prefs.getString(appContext,appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
        switchNavigationDisplayMode(new SwitchNavigationDisplayModeEvent(navigationDisplayMode));

        // After navigation starts, the user is told that voice guidance and user traces are
        // available.
        Dialogs.notifyVoiceGuideAvailable(uiContext, bus);
        Dialogs.notifyUserTraceAvailable(uiContext, bus, analytics);
    }

    public void displayNavigation(){
        viewNavigationResume.setVisibility(View.GONE);

        mapView.startNavigation();
        // Draws the manager's main itineraries with the current one picked out by id, adds its
        // markers, then zooms to level 18 on the user.
        mapView.displayNavigationItinerary(navigationManager.getMainItineraries(), navigationManager.getCurrentItinerary().id);
        mapView.displayItineraryMarkers(navigationManager.getCurrentItinerary());
        mapView.zoom(18);
        mapView.navigateToCurrentLocation();
        hasNavigationEndBeenShown = false;

        // Forces the map and the panel to invalidate and lay out again before reLayoutPanel runs
        // its posted sequence.
        mapView.getView().invalidate();
        laySlidingContent.invalidate();
        laySlidingContent.requestLayout();
        laySlider.invalidate();
        laySlider.requestLayout();
        reLayoutPanel();
    }

    /**
     * Runs a chain of posted steps: anchor 0.01 and ANCHORED, then collapsePanel sets anchor 0 and
     * COLLAPSED, then reSetAnchor restores the stack's anchor. Each step runs in its own
     * message-queue turn after the previous one.
     */
    public  void reLayoutPanel(){
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                laySlider.setAnchorPoint(0.01f);
                laySlider.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                collapsePanel();
            }
        });
        laySlider.requestLayout();
    }

    public  void collapsePanel(){
        laySlider.post(new Runnable() {
            @Override
            public void run() {
                laySlider.setAnchorPoint(0f);
                laySlider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                reSetAnchor();
            }
        });
        laySlider.requestLayout();
    }

    public  void reSetAnchor(){
        // Skips restoring the anchor when the UI can no longer be updated.
        if (canUpdateUI()) {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    laySlider.setAnchorPoint(slidingModeStack.getAnchor());
                }
            });
        }
    }

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // On resume, the resume button and the compass are hidden and the camera returns to the
        // user at zoom 18.
        viewNavigationResume.setVisibility(View.GONE);
        viewBearingCompass.setVisibility(View.GONE);

        mapView.resumeNavigation();
        hasNavigationEndBeenShown = false;
        mapView.clearItineraryInstruction();
        mapView.zoom(18);
        mapView.navigateToCurrentLocation();
    }

    @Subscribe
    public void onNavigationReachedArrivalEvent(OnNavigationReachedArrivalEvent event) {
        // On arrival, every stack item except navigation ones is dropped.
        slidingModeStack.removeAllInStackExcept(SlidingMode.NAVIGATION);
    }

    @Subscribe
    public void onNavigationPaused(OnNavigationPausedEvent event) {
        // The compass comes back while paused. The resume button appears only if navigation is the
        // mode on top.
        viewBearingCompass.setVisibility(View.VISIBLE);

        if (navigationManager.isNavigationStarted()) {
            if (slidingModeStack.currentIsNavigation()) {
                viewNavigationResume.setVisibility(View.VISIBLE);
            }

            mapView.pauseNavigation();
        }
    }

    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
        if (navigationManager.isNavigationStarted()) {
            viewNavigationResume.setVisibility(View.GONE);
            hasNavigationEndBeenShown = false;
        }
    }

    @Subscribe
    public void continueNavigationUsingNextSectionQuestion(final ContinueNavigationUsingNextSectionQuestionEvent event) {
        // Picks the question title. The default is replaced by the take-shared-bike text when the
        // next section is a shared bike, and by the drop-shared-bike text when the current section
        // is a shared bike and the next is pedestrian; the later test wins. [SHARED_BIKE] becomes
        // the current section's system name, else the next section's, else an empty string.
        String title = appContext.getString(R.string.navigation_continue_using_next_section_title);

        String bikeSharingSystemName = event.currentSection.bikeSharingSystemName;
        if (Strings.isNullOrEmpty(bikeSharingSystemName)) {
            bikeSharingSystemName = event.nextSection.bikeSharingSystemName;
        }
        if (event.nextSection.transportMode.equals("BIKE") && event.nextSection.bikeDetails.bikeType.equals("SHARED")) {
            title = appContext.getString(R.string.navigation_continue_using_next_section_take_shared_bike);
        }
        if (event.currentSection.transportMode.equals("BIKE")
                && event.currentSection.bikeDetails.bikeType.equals("SHARED")
                && event.nextSection.transportMode.equals("PEDESTRIAN")) {
            title = appContext.getString(R.string.navigation_continue_using_next_section_drop_shared_bike);
        }
        title = title.replace("[SHARED_BIKE]", bikeSharingSystemName != null ? bikeSharingSystemName : "");

        // Confirming the dialog posts the request to continue with the next section.
        Dialogs.notify(uiContext, null, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ContinueNavigationUsingNextSectionEvent());
            }
        });
    }

    @Subscribe
    public void onNavigationContinuedUsingNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event) {
        // Works like displayNavigation but draws the itineraries carried by the event and keeps
        // the current zoom level.
        viewNavigationResume.setVisibility(View.GONE);

        mapView.startNavigation();
        mapView.displayNavigationItinerary(event.itineraries, event.currentItinerary.id);
        mapView.displayItineraryMarkers(event.currentItinerary);
        mapView.navigateToCurrentLocation();

        mapView.getView().invalidate();
        laySlidingContent.invalidate();
        laySlidingContent.requestLayout();
        laySlider.invalidate();
        laySlider.requestLayout();
        reLayoutPanel();
    }


    @Subscribe
    public void continueNavigationUsingNextItineraryQuestion(final ContinueNavigationUsingNextItineraryQuestionEvent event) {
        String title = appContext.getString(R.string.navigation_continue_using_next_itinerary_title);

        Dialogs.notify(uiContext, null, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ContinueNavigationUsingNextItineraryEvent());
            }
        });
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        if (navigationManager.isNavigationStarted() && event.state != null) {

        }
    }

    @Subscribe
    public void OnNavigationRecalculating(OnNavigationRecalculEvent event) {
        // While a recalculation runs, the single loader is shown; failure or success dismisses it.
        displayRecalculatingLoader();
    }

    @Subscribe
    public void OnNavigationRecalculFail(OnNavigationRecalculFailedEvent event) {
        dissmisRecalculatingLoader();
        // On failure, the message carried by the event is shown as a warning toast.
        Toasts.warn(uiContext,event.message);
    }

    @Subscribe
    public void OnNavigationRecalculSuccess(OnNavigationRecalculSuccessEvent event) {
        dissmisRecalculatingLoader();
        // On success, the manager's new itineraries are redrawn and the camera returns to the user
        // at zoom 18.
        mapView.displayNavigationItinerary(navigationManager.getMainItineraries(), navigationManager.getCurrentItinerary().id);
        mapView.displayItineraryMarkers(navigationManager.getCurrentItinerary());
        mapView.zoom(18);
        mapView.navigateToCurrentLocation();
    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        Logs.debug(this, "stopNavigation : " + (event != null ? event.lastNavigationProgress : "null"));
        // The flag is true only when the remaining distance is above 0 and under 80% of the total;
        // the float cast keeps the ratio fractional. For example, 1000 of 5000 gives 0.2, so the
        // flag is true. 4500 of 5000 gives 0.9, so it is false. A remaining distance of 0, or a
        // null event or progress, also gives false.
        stopNavigation(event != null && event.lastNavigationProgress != null && event.lastNavigationProgress.distanceToArrival > 0 && ((float) event.lastNavigationProgress.distanceToArrival / event.lastNavigationProgress.currentItinerary.distances.total) < 0.8);
    }

    /**
     * True resets the stack to none and repaints. False pops the navigation item, which brings
     * back the itinerary item pushed beneath it, and re-lays out the panel.
     */
    public void stopNavigation(boolean isArrived) {
        mapView.stopNavigation();
        hasNavigationEndBeenShown = false;
        layNavigationTools.stop();
        if (isArrived) {
            slidingModeStack.setAsNone();
            refreshSlidingMode();
            Logs.method(this, "Back to map");
        } else {
            Logs.method(this, "Maybe Reshow itineraries");
            slidingModeStack.popWithEvent();
            laySlidingContent.invalidate();
            laySlidingContent.requestLayout();
            laySlider.invalidate();
            laySlider.requestLayout();
            reLayoutPanel();
        }
    }

    @Subscribe
    public void switchNavigationDisplayMode(SwitchNavigationDisplayModeEvent event) {
        analytics.click("NavigationFullscreen");
        // COMPASS and TEXTUAL show the fullscreen navigation view; every other mode hides it. The
        // voice guide is initialised again after each switch.
        switch (event.navigationDisplayMode) {
            case COMPASS:
            case TEXTUAL:
                viewNavigationFullscreen.setVisibility(View.VISIBLE);
                break;
            default:
                viewNavigationFullscreen.setVisibility(View.GONE);
                break;
        }
        viewMapNavigationVoiceGuide.init();
    }

    @Subscribe
    public void onBackToNavigation(OnBackToNavigationEvent event) {
        // Pushes a fresh navigation item from the manager's current data and redraws navigation on
        // the map.
        slidingModeStack.push(SlidingModeStackItem.navigation(navigationManager.getMainItineraries(), navigationManager.getOptionalItineraries(), navigationManager.getVariantItineraries(), navigationManager.getCurrentItinerary()));
        refreshSlidingMode();
        displayNavigation();
    }

    // ********************* //
    // -- Bus MAP events -- //
    // ********************* //

    @Subscribe
    public void showCurrentLocation(CenterToCurrentLocationEvent event) {
        Logs.method(this);
        mapView.navigateToCurrentLocation();
    }

    public void showInitialLocation() {
        Logs.method(this);
        // There are three cases: the last bounds centre when it is flagged and known; otherwise
        // the user's location at zoom 16, which also marks the initial location as shown;
        // otherwise the app's zone bounds.
        if (shouldCenterOnLastBoundsOnResume && lastBoundsCenter != null) {
            Logs.debug(this, "Last bounds center");
            mapView.navigateToGeoAddress(new GeoAddress(lastBoundsCenter));
            shouldCenterOnLastBoundsOnResume = true;
        } else {
            GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();

            if (currentLocation != null) {
                Logs.debug(this, "CurrentLocation");
                mapView.navigateToCurrentLocation();
                mapView.zoom(16);
                isInitialLocationShown = true;
            } else {
                Logs.debug(this, "Center");
                mapView.zoomToArea(Zones.getBounds(appContext));
            }
        }
    }

    @Subscribe
    public void onLocationUpdated(LocationUpdatedEvent event) {
        // Only the first location update moves the camera, and only if showInitialLocation did not
        // already centre on the user.
        if (!isInitialLocationShown) {
            mapView.navigateToCurrentLocation();
            mapView.zoom(16);
            isInitialLocationShown = true;
        }
    }

    @Subscribe
    public void centerToPosition(MapCenterToPositionEvent event) {
        if(!isPaused) {
            Logs.method(this);
            mapView.navigateToGeoAddress(event.geoAddress);
            if (event.zoomIn) {
                mapView.zoom();
            } else if (mapView.getCurrentZoomLevel() < 16) {
                mapView.zoom(16);
            }
        }
    }

    @Subscribe
    public void collapseSlidingPanel(CollapseSlidingPanelEvent event) {
        if(!isPaused) {
            // Ignored while paused.
            laySlider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Subscribe
    public void zoomToArea(MapZoomToAreaEvent event) {
        if(!isPaused) {
            Logs.debug(this, "zoomToArea");
            mapView.zoomToArea(event.bounds);
        }
    }

    @Subscribe
    public void zoomOnMap(ZoomOnMapEvent event) {
        Logs.debug(this, "zoomOnMap");
        mapView.zoom(event.zoom);
    }

    @Subscribe
    public void showRidesOnMap(ShowNearbyRidesOnMapEvent event) {
        // Needs a known location. It turns on the show_rides preference, resets the stack to none,
        // builds bounds with extent 5000 around the user, shows the root fragment and asks for a
        // zoom through the bus. zoomToArea drops that request if this fragment is paused.
        GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
        if (currentLocation != null) {
            // Display rides if not already displayed
            Prefs.editBoolean(appContext, "show_rides", true);
            slidingModeStack.setAsNone();
            Bounds bounds = Bounds.fromGeoPoint(currentLocation, 5000);
            refreshSlidingMode();
            bus.post(new ShowRootFragmentEvent());
            bus.post(new MapZoomToAreaEvent(bounds));
        }
    }

    @Subscribe
    public void showItineraryInstruction(ShowItineraryInstructionEvent event) {
        Logs.debug(this, "geoPoint: " + event.geoPoint);


        // The condition reduces to the panel being EXPANDED. The panel then moves to ANCHORED so
        // the instruction point on the map can be seen.
        if (!(laySlider.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) && (laySlider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    laySlider.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            });
        }

        // For a second instruction, the camera fits bounds that cover both the previous and the
        // new point. The first instruction only pans to its point.
        if (this.previousInstruction != null) {
            List<GeoPoint> points = new ArrayList<GeoPoint>();
            points.add(this.previousInstruction);
            points.add(event.geoPoint);
            Bounds bounds = new Bounds(points);
            bounds = bounds.expandToDisplay();
            mapView.zoomToArea(bounds);
        } else {
            // Or just go to the point
            mapView.navigateToGeoAddress(new GeoAddress("", event.geoPoint.getLatitude(), event.geoPoint.getLongitude()));
        }

        this.previousInstruction = event.geoPoint;
        // The point is remembered for the next call and marked on the map.
        mapView.displayItineraryInstruction(event.geoPoint);
    }

    @Subscribe
    public void showItineraries(ShowItinerariesEvent event) {
        // A null event or list is ignored. An empty list shows a notice and changes nothing.
        // Otherwise a toast shows the count, the itinerary item is pushed and the panel is set to
        // the stack's anchor.
        if(event != null && event.itineraries != null) {

            Logs.debug(this, "itineraries: " + event.itineraries);
            if (event.itineraries.size() == 0) {
                Dialogs.notify(uiContext, getContext().getString(R.string.itinerary_no_itinerary_found));
            } else {
                Toasts.show(uiContext, event.itineraries.size() + " " + getString(R.string.itineraries_found));
                slidingModeStack.push(SlidingModeStackItem.itineraries(event.itineraries));
                refreshSlidingMode();
                this.previousInstruction = null;
                viewSlidingItinerary.setItineraries(event.itineraries);
                laySlider.setAnchorPoint(slidingModeStack.getAnchor());
            }
        }
    }

    @Subscribe
    public void showItinerariesSelection(ShowItinerariesSelectionEvent event) {
        Logs.debug(this, "itinerary: +" + event.itinerary);

        // Only handled in itinerary mode. It draws the stack's main itineraries with the selected
        // one picked out by id, then gathers bike-station ids for the availability update.
        if (slidingModeStack.currentIsItinerary()) {
            viewItinerarySummary.setItinerary(event.itinerary);
            this.previousInstruction = null;

            viewMapReports.setItinerary(event.itinerary);
            mapView.displayItineraries(slidingModeStack.current().mainItineraries, event.itinerary.id);
            mapView.displayItineraryMarkers(event.itinerary);

            // We update the availability
            IdList bikeStationIds = new IdList();
            // For each shared-bike section, the near stations and the selected station are
            // collected at both the start and the end. The selected id is added even when the near
            // list is null.
            for (ItinerarySection section : event.itinerary.sections) {
                if (section.isBike()) {
                    ItinerarySectionBikeDetails bikeDetails = section.bikeDetails;
                    if (bikeDetails.bikeType.equals("SHARED")) {
                        if (bikeDetails.bikeStations.from != null) {
                            if (bikeDetails.bikeStations.from.near != null) {
                                for (long bssId : bikeDetails.bikeStations.from.near)
                                    bikeStationIds.add(bssId);
                            }
                            bikeStationIds.add(bikeDetails.bikeStations.from.selected);
                        }
                        if (bikeDetails.bikeStations.to != null) {
                            if (bikeDetails.bikeStations.to.near != null) {
                                for (long bssId : bikeDetails.bikeStations.to.near)
                                    bikeStationIds.add(bssId);
                            }
                            bikeStationIds.add(bikeDetails.bikeStations.to.selected);
                        }
                    }
                }
            }
            // Starts the availability updater service with the ids gathered above.
            BikeStationAvailabilityUpdaterService_.start(appContext, bikeStationIds);

            Bounds bounds = event.itinerary.bounds;
            mapView.zoomToArea(bounds.expandToDisplay());
            // Calls the invalidate handler directly to redraw the map.
            invalidateMap(null);
        }
    }

    @Subscribe
    public void invalidateMap(MapInvalidateEvent event) {
        mapView.invalidate();
    }

    @Subscribe
    public void cancelItineraries(CancelItineraryEvent event) {
        Logs.method(this);
        this.previousInstruction = null;
        viewSlidingItinerary.setItineraries(null);
        refresh();

        if (!slidingModeStack.popWithEvent()) {
            slidingModeStack.setAsNone();
            refreshSlidingMode();
        }
    }

    // ********************************** //
    // -- Bus live tracker events -- //
    // ********************************** //

    @Subscribe
    public void onLiveTrackerStarted(final OnLiveTrackerStartedEvent event) {
        // A started tracker is pushed only when it is not already the current mode and navigation
        // has not started. It then turns on map following of the user location.
        if(!slidingModeStack.currentIsLiveTracker() && !navigationManager.isNavigationStarted()) {
            slidingModeStack.push(SlidingModeStackItem.liveTracker());
            refreshSlidingMode();
            mapView.enableFollowUserLocation();
            viewCenterToPosition.refreshUi();
        }
    }

    @Subscribe
    public void onBackToLiveTracker(OnBackToLiveTrackerEvent event) {
        // Returning to the tracker pushes a new live-tracker item with no check against the
        // current mode.
        slidingModeStack.push(SlidingModeStackItem.liveTracker());
        refreshSlidingMode();
        mapView.enableFollowUserLocation();
        viewCenterToPosition.refreshUi();
    }

    @Subscribe
    public void onLiveTrackerStopped(final OnLiveTrackerStoppedEvent event) {
        // Shows the ride statistics. The dialog's click stops navigation as arrived if navigation
        // is the current mode at the time of the click.
        Dialogs.showLiveStats(uiContext, event.liveStats, bus, itineraryFeedbackClient, accountManager, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (slidingModeStack.currentIsNavigation()) {
                    stopNavigation(true);
                }
            }
        });

        layLiveTrackerTools.stop();

        // When the tracker is on top, following is turned off and the item is popped and
        // repainted. Otherwise the live-tracker item is removed from deeper in the stack without a
        // repaint.
        if (slidingModeStack.currentIsLiveTracker()) {
            mapView.disableFollowUserLocation();
            slidingModeStack.popWithEvent();
            refreshSlidingMode();
        } else {
            slidingModeStack.removeInStack(SlidingMode.LIVE_TRACKER);
        }
    }

    // ************************** //
    // -- Private util methods -- //
    // ************************** //

    public void hideActionBar() {
        // Does nothing without an attached activity, in which case the remembered visibility also
        // stays unchanged.
        if (getActivity() != null) {
            (((MainActivity_) getActivity())).hideActionBar(null);
            ((MainActivity_) getActivity()).setActionBarAlpha(0);
            isActionBarVisible = false;
        }
    }

    public void showActionBar() {
        if (getActivity() != null) {
            (((MainActivity_) getActivity())).showActionBar(null);
            ((MainActivity_) getActivity()).setActionBarAlpha(1);
            isActionBarVisible = true;
        }
    }

    public void updateFabVisibility() {

        // The button shows in parking, address, itinerary, POI, ride and bike-station modes.
        // Itinerary and ride use the navigation icon; every other mode uses the arrival icon.
        final boolean shouldShowFab = slidingModeStack.currentIsParking()
                || slidingModeStack.currentIsAddress()
                || slidingModeStack.currentIsItinerary()
                || slidingModeStack.currentIsPoi()
                || slidingModeStack.currentIsRide()
                || slidingModeStack.currentIsBikeStation();

        if (slidingModeStack.currentIsItinerary() || slidingModeStack.currentIsRide()) {
            fabSlider.setImageResource(R.drawable.ic_fab_navigation);
        } else {
            fabSlider.setImageResource(R.drawable.ic_fab_arrival);
        }

        if (shouldShowFab) {
            // The change is posted and canUpdateUI is checked again inside it, because the
            // runnable may run after the fragment can no longer touch its views.
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    if (canUpdateUI()) {
                        laySlider.setFloatingActionButtonVisibility(View.VISIBLE);
                        fabSlider.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            laySlider.post(new Runnable() {
                @Override
                public void run() {
                    if (canUpdateUI()) {
                        fabSlider.setVisibility(View.INVISIBLE);
                        laySlider.setFloatingActionButtonVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onBikeStationSelected(String bikeStationId) {
        // Wraps the id-only map callback in an event, so the station is resolved through the
        // repository in onBikeStationSelected.
        onBikeStationSelected(new OnBikeStationSelectedEvent(bikeStationId));
    }

    @Override
    public void onReportSelected(String reportId) {
        // TODO implement method
    }
}
