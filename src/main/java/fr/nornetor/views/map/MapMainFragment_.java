/*
 * Adds to MapMainFragment the lifecycle steps, view binding, options menu handling and thread
 * switching that the superclass relies on. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself with it, reads the extraGeoAddress argument and turns on
 * the options menu. Once the view exists, onViewCreated fires that notifier, which leads to
 * onViewChanged: it looks up every view field, wires the floating button and then calls
 * baseAfterView and init. Most overridden methods, including the Otto bus handlers, do no work of
 * their own; each wraps the superclass call in a Runnable handed to UiThreadExecutor or
 * BackgroundExecutor, some with a fixed delay. FragmentBuilder_ creates instances and puts the
 * address argument in the Bundle that injectFragmentArguments_ later reads.
 */
package fr.nornetor.views.map;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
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
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.views.events.ShowNearbyRidesOnMapEvent;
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
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.SearchAddressForMapResultEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItinerariesSelectionEvent;
import fr.nornetor.views.map.events.ShowItineraryInstructionEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;
import fr.nornetor.views.map.events.ZoomOnMapEvent;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to instantiate, normally through builder(). The view fields it fills belong to
 * MapMainFragment, and they hold views only between onViewChanged and onDestroyView.
 */
public final class MapMainFragment_
    extends MapMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it the static current notifier just long
     * enough for init_ to register this fragment with it, so the later notifyViewChanged reaches
     * this fragment's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and again after onDestroyView, and
     * internalFindViewById returns null whenever it is null.
     */
    private View contentView_;

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and keeps the one that was current so it can be put
        // back at the end. The swap must surround init_, because registerOnViewChangedListener
        // registers with whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so extraGeoAddress is already injected and the options menu
        // already enabled when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current on entry, so the static slot is left as it was
        // found for whatever is created next.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a view of the wrong class in the layout fails as a
        // ClassCastException at the explicit casts in onViewChanged, not here. The result is null
        // both when no root view exists and when the id is not in the hierarchy.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to build the view; only a null result falls back to
        // inflating frg_map_main.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frg_map_main, container, false);
        }
        // The returned view is the same one kept in contentView_, which onViewCreated later
        // searches through internalFindViewById.
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound view so the fragment holds no views after its view is
        // torn down. This happens after super.onDestroyView, so the superclass still sees the
        // fields during its own teardown. Superclass code run later, such as a queued or delayed
        // task below, finds these fields null and must allow for that.
        contentView_ = null;
        laySlider = null;
        layMap = null;
        fabSlider = null;
        laySliding = null;
        laySlidingContent = null;
        viewMapReports = null;
        viewMapLayers = null;
        viewSlidingAddress = null;
        viewSlidingPoi = null;
        viewSlidingVls = null;
        viewSlidingParking = null;
        viewSlidingReport = null;
        viewSlidingRide = null;
        viewSlidingRideSet = null;
        viewNavigationFullscreen = null;
        viewMapNavigationFullscreenSwitch = null;
        viewMapNavigationVoiceGuide = null;
        viewSlidingItinerary = null;
        viewSlidingNavigation = null;
        viewNavigationInstructions = null;
        viewItinerarySummary = null;
        viewNavigationResume = null;
        viewNavigationRecalculate = null;
        viewNavigationNextInstructionView = null;
        viewNavigationSpeed = null;
        viewCenterToPosition = null;
        viewActivityTrackerStats = null;
        viewActivityTracker = null;
        viewZoneDownloadApp = null;
        viewBearingCompass = null;
        viewWeather = null;
        acbMarginView = null;
        itinerarySummaryMarginView = null;
        layNavigationTools = null;
        layLiveTrackerTools = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this moment, which onCreate has just set
        // to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Argument injection comes before anything in super.onCreate, so the superclass can rely
        // on extraGeoAddress there.
        injectFragmentArguments_();
        // Without this, the framework never calls onCreateOptionsMenu and onOptionsItemSelected
        // below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first, then the notifier fires, so onViewChanged, and with it
        // baseAfterView and init, runs after the superclass's onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        // Delivers this fragment as the HasViews source, so the lookups in onViewChanged search
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment. Chain argument setters on the returned builder and
     * finish with build().
     */
    public static MapMainFragment_.FragmentBuilder_ builder() {
        return new MapMainFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on the root from onCreateView. A missing
        // id leaves that field null, and a view of another class throws ClassCastException at this
        // cast.
        laySlider = ((SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.laySlider));
        layMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layMap));
        // The floating button is found by R.id.fab, an id that does not match the field's name.
        fabSlider = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab));
        laySliding = ((ViewGroup) hasViews.internalFindViewById(R.id.laySliding));
        laySlidingContent = ((ViewGroup) hasViews.internalFindViewById(R.id.laySlidingContent));
        viewMapReports = ((MapReportView) hasViews.internalFindViewById(R.id.viewMapReports));
        viewMapLayers = ((MapLayersView) hasViews.internalFindViewById(R.id.viewMapLayers));
        viewSlidingAddress = ((MapMainSlidingAddressView) hasViews.internalFindViewById(R.id.viewSlidingAddress));
        viewSlidingPoi = ((MapMainSlidingPoiView) hasViews.internalFindViewById(R.id.viewSlidingPoi));
        viewSlidingVls = ((MapMainSlidingBikeStationView) hasViews.internalFindViewById(R.id.viewSlidingVls));
        viewSlidingParking = ((MapMainSlidingParkingView) hasViews.internalFindViewById(R.id.viewSlidingParking));
        viewSlidingReport = ((MapMainSlidingReportView) hasViews.internalFindViewById(R.id.viewSlidingReport));
        viewSlidingRide = ((MapMainSlidingRideView) hasViews.internalFindViewById(R.id.viewSlidingRide));
        viewSlidingRideSet = ((MapMainSlidingRideSetView) hasViews.internalFindViewById(R.id.viewSlidingRideSet));
        viewNavigationFullscreen = ((MapNavigationFullscreenView) hasViews.internalFindViewById(R.id.viewNavigationFullscreen));
        viewMapNavigationFullscreenSwitch = ((MapNavigationFullscreenSwitchView) hasViews.internalFindViewById(R.id.viewMapNavigationFullscreenSwitch));
        viewMapNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.internalFindViewById(R.id.viewMapNavigationVoiceGuide));
        viewSlidingItinerary = ((MapMainSlidingItineraryView) hasViews.internalFindViewById(R.id.viewSlidingItinerary));
        viewSlidingNavigation = ((MapMainSlidingNavigationView) hasViews.internalFindViewById(R.id.viewSlidingNavigation));
        viewNavigationInstructions = ((MapNavigationInstructionsView) hasViews.internalFindViewById(R.id.viewNavigationInstructions));
        viewItinerarySummary = ((MapItinerarySummaryView) hasViews.internalFindViewById(R.id.viewItinerarySummary));
        viewNavigationResume = ((MapNavigationResumeView) hasViews.internalFindViewById(R.id.viewNavigationResume));
        viewNavigationRecalculate = ((MapNavigationRecalculateView) hasViews.internalFindViewById(R.id.viewNavigationRecalculate));
        viewNavigationNextInstructionView = ((MapNavigationNextInstructionView) hasViews.internalFindViewById(R.id.viewNavigationNextInstructionView));
        viewNavigationSpeed = ((MapNavigationSpeedView) hasViews.internalFindViewById(R.id.viewNavigationSpeed));
        viewCenterToPosition = ((MapCenterToPositionView) hasViews.internalFindViewById(R.id.viewCenterToPosition));
        viewActivityTrackerStats = ((MapLiveTrackerStatsView) hasViews.internalFindViewById(R.id.viewActivityTrackerStats));
        viewActivityTracker = ((MapLiveTrackerView) hasViews.internalFindViewById(R.id.viewActivityTracker));
        viewZoneDownloadApp = ((MapZoneDownloadAppView) hasViews.internalFindViewById(R.id.viewZoneDownloadApp));
        viewBearingCompass = ((MapBearingCompassView) hasViews.internalFindViewById(R.id.viewBearingCompass));
        viewWeather = ((MapWeatherView) hasViews.internalFindViewById(R.id.viewWeather));
        // The two margin views are kept as plain View, with no cast.
        acbMarginView = hasViews.internalFindViewById(R.id.acbMarginView);
        itinerarySummaryMarginView = hasViews.internalFindViewById(R.id.itinerarySummaryMarginView);
        layNavigationTools = ((MapNavigationToolsView) hasViews.internalFindViewById(R.id.layNavigationTools));
        layLiveTrackerTools = ((MapLiveTrackerToolsView) hasViews.internalFindViewById(R.id.layLiveTrackerTools));
        // The null check means a layout without R.id.fab simply skips the listener instead of
        // failing.
        if (fabSlider != null) {
            fabSlider.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // Click callbacks arrive on the main thread and go straight to the
                    // superclass's onFabClicked, without the queueing used by the wrappers below.
                    MapMainFragment_.this.onFabClicked();
                }

            }
            );
        }
        // baseAfterView and then init run only after every field above has been assigned, so both
        // can read the bound views.
        baseAfterView();
        init();
    }

    private void injectFragmentArguments_() {
        // Reads the Bundle set by FragmentBuilder_.build or by whatever code created the fragment;
        // it is null when no arguments were set.
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Checks the key first, so a missing entry leaves extraGeoAddress at the value the
            // field already holds rather than overwriting it with null. An entry stored as null
            // still yields null. The key must match the one written in
            // FragmentBuilder_.extraGeoAddress.
            if (args_.containsKey("extraGeoAddress")) {
                // Fails with ClassCastException if anything other than a GeoAddress was stored
                // under this key.
                extraGeoAddress = ((GeoAddress) args_.getSerializable("extraGeoAddress"));
            }
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu before capturing itmMapItinerary and before the superclass runs, so
        // the superclass can already use that item. findItem yields null if the menu lacks the id.
        inflater.inflate(R.menu.menu_map_main, menu);
        itmMapItinerary = menu.findItem(R.id.itmMapItinerary);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that both items handled here report the selection as consumed; any
        // other id takes the superclass's answer.
        boolean _superOnOptionsItemSelected = true;
        int itemId_ = item.getItemId();
        // For example, a tap on itmMapSearch fails the first test, calls showSearch and returns
        // true. An id that matches neither test returns whatever super.onOptionsItemSelected
        // returns.
        if (itemId_ == R.id.itmMapItinerary) {
            showItinerary();
        } else {
            if (itemId_ == R.id.itmMapSearch) {
                showSearch();
            } else {
                _superOnOptionsItemSelected = super.onOptionsItemSelected(item);
            }
        }
        return _superOnOptionsItemSelected;
    }

    /**
     * Like the wrappers after it, this override does no work itself. It hands the superclass call
     * to UiThreadExecutor, which runs it on the main thread after the given delay in milliseconds,
     * so callers on any thread, including threads delivering bus events, never touch views
     * directly.
     */
    @Override
    public void showWaiter() {
        // Arguments and events are captured in final locals, so the queued run sees the objects
        // passed at call time. Each call queues its own run; calls are not merged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showWaiter();
            }
        }, 0L);
    }

    @Override
    public void hideWaiter() {
        // Pairs with showWaiter and uses the same zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.hideWaiter();
            }
        }, 0L);
    }

    /**
     * Delayed by 100 ms. Two calls close together queue two runs, so the keyboard is hidden twice
     * rather than once.
     */
    @Override
    protected void hideKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    /**
     * The message argument is an int, presumably a resource id, captured as final and passed
     * unchanged to the superclass on the main thread.
     */
    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.alert(message);
            }
        }, 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.inform(message);
            }
        }, 0L);
    }

    /**
     * Refreshes the action bar half a second after the call, not at once. Code that checks the
     * action bar right after calling this will still see the old state.
     */
    @Override
    public void refreshActionBar() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.refreshActionBar();
            }
        }, 500L);
    }

    @Subscribe
    @Override
    public void onBackPressedEvent(final BackPressedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onBackPressedEvent(event);
            }
        }, 0L);
    }

    /**
     * Forwards the layer update to the superclass handler on the main thread.
     */
    @Subscribe
    @Override
    public void onMapLayersUpdated(final OnMapLayersUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onMapLayersUpdated(event);
            }
        }, 0L);
    }

    /**
     * Not a bus handler: callers invoke it directly and still get the switch to the main thread.
     */
    @Override
    public void refreshWeather() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.refreshWeather();
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void updateMapBearing(final UpdateMapBearingEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.updateMapBearing(event);
            }
        }, 0L);
    }

    /**
     * Two overloads share this name, each subscribed to a different event type. Otto chooses a
     * handler by parameter type, and each super call resolves to the overload for that event's
     * static type.
     */
    @Subscribe
    @Override
    public void forceDisplayUserPlaces(final ForceRefreshUserPlacesEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.forceDisplayUserPlaces(event);
            }
        }, 0L);
    }

    /**
     * Reached when the user account changes; it ends in the superclass overload that takes
     * OnUserAccountUpdatedEvent.
     */
    @Subscribe
    @Override
    public void forceDisplayUserPlaces(final OnUserAccountUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.forceDisplayUserPlaces(event);
            }
        }, 0L);
    }

    /**
     * The selection handlers from here through onSearchAddressForMapResult each pass their event
     * unchanged to the superclass on the main thread. Their order in the class says nothing about
     * the order in which events arrive.
     */
    @Subscribe
    @Override
    public void onNothingSelected(final OnNothingSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNothingSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onPoiSelected(final OnPoiSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onPoiSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onRideSelected(final OnRideSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onRideSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onRideStepSelected(final OnRideStepSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onRideStepSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onRideSetSelected(final OnRideSetSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onRideSetSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onGeoAggloSelected(final OnGeoAggloSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onGeoAggloSelected(event);
            }
        }, 0L);
    }

    /**
     * Selecting a bike station is handled on the main thread. Availability updates for stations
     * are handled differently, at the end of the class.
     */
    @Subscribe
    @Override
    public void onBikeStationSelected(final OnBikeStationSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onBikeStationSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onParkingSelected(final OnParkingSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onParkingSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onReportSelected(final OnReportSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onReportSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onUserPlaceSelected(final OnUserPlaceSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onUserPlaceSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onAddressSelected(final OnAddressSelectedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onAddressSelected(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onSearchAddressForMapResult(final SearchAddressForMapResultEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onSearchAddressForMapResult(event);
            }
        }, 0L);
    }

    /**
     * Subscribed to OnNavigationPreparationEvent, not to a start event; the prepared start comes
     * through startPreparedNavigation below.
     */
    @Subscribe
    @Override
    public void startNavigation(final OnNavigationPreparationEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.startNavigation(event);
            }
        }, 0L);
    }

    /**
     * Showing and dismissing the recalculation loader are direct calls, not bus handlers, and both
     * run with no delay.
     */
    @Override
    public void displayRecalculatingLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.displayRecalculatingLoader();
            }
        }, 0L);
    }

    @Override
    public void dissmisRecalculatingLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.dissmisRecalculatingLoader();
            }
        }, 0L);
    }

    /**
     * Subscribed to OnNavigationStartedEvent and forwarded under the superclass name
     * startPreparedNavigation.
     */
    @Subscribe
    @Override
    public void startPreparedNavigation(final OnNavigationStartedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.startPreparedNavigation(event);
            }
        }, 0L);
    }

    /**
     * Runs 200 ms after the call. collapsePanel below uses the same delay, and reSetAnchor waits a
     * full second.
     */
    @Override
    public void reLayoutPanel() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.reLayoutPanel();
            }
        }, 200L);
    }

    @Override
    public void collapsePanel() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.collapsePanel();
            }
        }, 200L);
    }

    /**
     * Delayed by 1000 ms, the longest delay in this class together with showInitialLocation.
     */
    @Override
    public void reSetAnchor() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.reSetAnchor();
            }
        }, 1000L);
    }

    /**
     * The navigation lifecycle handlers from here through onBackToNavigation forward their events
     * to the superclass on the main thread. stopNavigation is the only direct call among them.
     */
    @Subscribe
    @Override
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationResumed(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationReachedArrivalEvent(final OnNavigationReachedArrivalEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationReachedArrivalEvent(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationPaused(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationOffTrack(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void continueNavigationUsingNextSectionQuestion(final ContinueNavigationUsingNextSectionQuestionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.continueNavigationUsingNextSectionQuestion(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationContinuedUsingNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationContinuedUsingNextItinerary(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void continueNavigationUsingNextItineraryQuestion(final ContinueNavigationUsingNextItineraryQuestionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.continueNavigationUsingNextItineraryQuestion(event);
            }
        }, 0L);
    }

    /**
     * Although the method is named for state, it is subscribed to
     * OnNavigationProgressUpdatedEvent.
     */
    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationStateUpdated(event);
            }
        }, 0L);
    }

    /**
     * The three recalculation handlers each forward their own event type: in progress, failed and
     * succeeded.
     */
    @Subscribe
    @Override
    public void OnNavigationRecalculating(final OnNavigationRecalculEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.OnNavigationRecalculating(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void OnNavigationRecalculFail(final OnNavigationRecalculFailedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.OnNavigationRecalculFail(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void OnNavigationRecalculSuccess(final OnNavigationRecalculSuccessEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.OnNavigationRecalculSuccess(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onNavigationStopped(event);
            }
        }, 0L);
    }

    /**
     * Direct call carrying a boolean. isArrived is final, so the queued run passes the value given
     * at call time.
     */
    @Override
    public void stopNavigation(final boolean isArrived) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.stopNavigation(isArrived);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void switchNavigationDisplayMode(final SwitchNavigationDisplayModeEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.switchNavigationDisplayMode(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onBackToNavigation(final OnBackToNavigationEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onBackToNavigation(event);
            }
        }, 0L);
    }

    /**
     * Subscribed to CenterToCurrentLocationEvent; forwarded under the superclass name
     * showCurrentLocation.
     */
    @Subscribe
    @Override
    public void showCurrentLocation(final CenterToCurrentLocationEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showCurrentLocation(event);
            }
        }, 0L);
    }

    /**
     * Waits one second before running the superclass version on the main thread.
     */
    @Override
    public void showInitialLocation() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showInitialLocation();
            }
        }, 1000L);
    }

    /**
     * Each location event becomes its own queued run on the main thread.
     */
    @Subscribe
    @Override
    public void onLocationUpdated(final LocationUpdatedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onLocationUpdated(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void centerToPosition(final MapCenterToPositionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.centerToPosition(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void collapseSlidingPanel(final CollapseSlidingPanelEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.collapseSlidingPanel(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void zoomToArea(final MapZoomToAreaEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.zoomToArea(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void zoomOnMap(final ZoomOnMapEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.zoomOnMap(event);
            }
        }, 0L);
    }

    /**
     * ShowNearbyRidesOnMapEvent comes from the views.events package rather than views.map.events,
     * but it is handled the same way as the others.
     */
    @Subscribe
    @Override
    public void showRidesOnMap(final ShowNearbyRidesOnMapEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showRidesOnMap(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void showItineraryInstruction(final ShowItineraryInstructionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showItineraryInstruction(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void showItineraries(final ShowItinerariesEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showItineraries(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void showItinerariesSelection(final ShowItinerariesSelectionEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.showItinerariesSelection(event);
            }
        }, 0L);
    }

    /**
     * Forwards the invalidate request to the superclass on the main thread.
     */
    @Subscribe
    @Override
    public void invalidateMap(final MapInvalidateEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.invalidateMap(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void cancelItineraries(final CancelItineraryEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.cancelItineraries(event);
            }
        }, 0L);
    }

    /**
     * The three live tracker handlers, for started, back to tracker and stopped, forward their
     * events to the superclass on the main thread.
     */
    @Subscribe
    @Override
    public void onLiveTrackerStarted(final OnLiveTrackerStartedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onLiveTrackerStarted(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onBackToLiveTracker(final OnBackToLiveTrackerEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onBackToLiveTracker(event);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onLiveTrackerStopped(final OnLiveTrackerStoppedEvent event) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.onLiveTrackerStopped(event);
            }
        }, 0L);
    }

    /**
     * The last main-thread wrapper: a direct call with no delay.
     */
    @Override
    public void updateFabVisibility() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainFragment_.super.updateFabVisibility();
            }
        }, 0L);
    }

    /**
     * Unlike the methods above, this runs the superclass method on a BackgroundExecutor thread
     * after 500 ms. Whatever it does therefore runs off the main thread and must not touch views
     * directly.
     */
    @Override
    public void delayOnAddressSelected() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500L, "") {
            @Override
            public void execute() {
                // Every Throwable from the superclass call is caught, including errors, so the
                // executor task itself never throws.
                try {
                    MapMainFragment_.super.delayOnAddressSelected();
                } catch (Throwable e) {
                    // Hands the failure to the default uncaught exception handler, naming the
                    // executor thread as the thread that failed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Subscribe
    @Override
    public void onBikeStationsAvailabilitiesUpdated(final OnBikeStationsAvailabilitiesUpdatedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MapMainFragment_.super.onBikeStationsAvailabilitiesUpdated(event);
                } catch (Throwable e) {
                    // Failures are routed the same way as in delayOnAddressSelected.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder that collects values in the inherited args Bundle and turns them into a
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MapMainFragment>
    {


        @Override
        public MapMainFragment build() {
            // Creates this subclass, so the wrappers above and the argument injection apply, even
            // though the declared return type is MapMainFragment.
            MapMainFragment_ fragment_ = new MapMainFragment_();
            // Arguments are attached before the fragment is returned, so injectFragmentArguments_
            // finds them in onCreate. If extraGeoAddress was never called on the builder, the key
            // is absent and the field keeps its default.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ extraGeoAddress(GeoAddress extraGeoAddress) {
            // Stores the address under the key that injectFragmentArguments_ reads; passing null
            // stores a null entry, which is read back as null. Returns this for chaining, for
            // example MapMainFragment_.builder().extraGeoAddress(address).build().
            args.putSerializable("extraGeoAddress", extraGeoAddress);
            return this;
        }

    }

}
