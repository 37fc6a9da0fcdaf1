/*
 * Lets the user pick a street or intersection near a map point and send a thumbs-up or thumbs-down
 * cyclability rating for it. The query point starts at the centre of the bounds argument, or of
 * the zone bounds when there is none. Each tap, long press or scroll moves that point and
 * refetches nearby streets or intersections through the cyclability client on a background thread.
 * The results fill the wheel, and turning the wheel highlights the selected item on the map. send
 * builds a rating from the current kind, wheel index and vote, and on success pops this screen.
 */
package fr.nornetor.views.reports;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.cyclability.CyclabilityKind;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;
import fr.nornetor.views.common.spinnerwheel.OnWheelChangedListener;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.reports.adapters.CyclabilityIntersectionsAdapter;
import fr.nornetor.views.reports.adapters.CyclabilityStreetsAdapter;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@EFragment(R.layout.frg_reports_cyclability_creation)
@OptionsMenu(R.menu.menu_reports_cyclability_creation)
public class MyReportsCreationCyclabilityFragment extends BaseFragment implements Titlable, NornetorMapView.Listener {

    @Inject protected NornetorMapView mapView;
    @Inject protected Analytics analytics;
    @Inject protected ReportRepository reportRepository;
    @Inject protected ReportManager reportManager;
    @Inject protected CyclabilityClient cyclabilityClient;
    @ViewById protected ViewGroup layMap;
    @ViewById protected AbstractWheel whlSpinner;
    @ViewById protected Button btnSwitchStreetsAndIntersections;
    @ViewById protected ProgressBar pgbLoader;
    @ViewById protected TextView txtNoResults;
    @ViewById protected ImageView imgVoteUp, imgVoteDown;
    @FragmentArg("extra_bounds") protected Bounds bounds;
    @FragmentArg("extra_itinerary") protected Itinerary itinerary;
    /**
     * Point used to query nearby streets and intersections; it is replaced on every map tap, long
     * press or scroll before the list is refetched.
     */
    private GeoAddress geoAddress;
    /**
     * Chooses which list the wheel shows and which list send reads from; the switch button toggles
     * it.
     */
    protected CyclabilityKind kind = CyclabilityKind.Street;
    protected List<CyclabilityStreet> streets;
    protected List<CyclabilityIntersection> intersections;
    /**
     * True while a fetch is in flight, and send ignores clicks while it is set. It starts true, so
     * nothing can be sent before the first list arrives and hideLoader clears it.
     */
    protected boolean isLoading = true;
    /**
     * Vote chosen through the vote icons: null until one of them is tapped, and send does nothing
     * while it stays null.
     */
    protected Boolean isFriendly = null;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_cyclability);
    }

    @AfterViews
    public void init() {
        Logs.debug(this, "geoAddress: " + geoAddress);
        analytics.view("ReportsCreationCyclabilityLocation");
        // Centre the query point on the passed bounds, or on the zone's bounds when no bounds were
        // given.
        if (bounds != null) {
            geoAddress = new GeoAddress(bounds.getCenter());
        }
        else {
            geoAddress = new GeoAddress(Zones.getBounds(appContext).getCenter());
        }
        // Attach the injected map's view to fill layMap before setUpMap configures it.
        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setUpMap();
        setUpSpinnerWheel();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause the map before the fragment's own pause, the reverse of onResume, which resumes
        // the map after super.
        mapView.onPause();
        super.onPause();
    }

    private void setUpMap() {
        Logs.debug(this, "geoAddress:" + geoAddress);
        mapView.setMapListener(this);
        // The map mode is chosen from connectivity once, at setup time.
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();
        // With bounds given, fit them and then zoom in further; otherwise fit the whole zone.
        if (bounds != null) {
            mapView.zoomToArea(bounds);
            mapView.zoom();
        }
        else {
            mapView.zoomToArea(Zones.getBounds(appContext));
        }
        // Show the passed itinerary as the only one, with its own id as the selected one.
        if (itinerary != null) {
            mapView.displayItineraries(Arrays.asList(itinerary), itinerary.id);
        }
    }

    /**
     * Starts a fetch for the current kind and registers the wheel listener; the fetched list later
     * reaches the wheel through displayStreets or displayIntersections.
     */
    private void setUpSpinnerWheel() {
        if (kind == CyclabilityKind.Street) {
            setUpStreets();
        }
        else {
            setUpIntersections();
        }
        whlSpinner.addChangingListener(onWheelChangedListener);
    }

    /**
     * Uses newValue as an index into the list of the current kind and highlights that entry on the
     * map; an empty list is skipped.
     */
    OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            Logs.debug(this, String.valueOf(newValue));
            if (kind == CyclabilityKind.Street) {
                if (streets.size() > 0) {
                    CyclabilityStreet street = streets.get(newValue);
                    Logs.debug(this, "Street: " + street);
                    showStreet(street);
                }
            }
            else {
                if (intersections.size() > 0) {
                    CyclabilityIntersection intersection = intersections.get(newValue);
                    Logs.debug(this, "intersection: " + intersection);
                    showIntersection(intersection);
                }
            }
        }
    };

    /**
     * Runs on the UI thread after a 100 ms delay, like the show and hide helpers below.
     */
    @UiThread(delay = 100)
    public void showStreet(CyclabilityStreet street) {
        mapView.displayCyclabilityStreet(street);
    }

    @UiThread(delay = 100)
    public void showIntersection(CyclabilityIntersection intersection) {
        mapView.displayCyclabilityIntersection(intersection);
    }

    @UiThread(delay = 100)
    public void showNoResult() {
        txtNoResults.setVisibility(View.VISIBLE);
    }

    @UiThread(delay = 100)
    public void hideNoResult() {
        txtNoResults.setVisibility(View.GONE);
    }

    /**
     * Flips kind and relabels the button with the kind it would switch to next, then refetches.
     * Example: while streets are shown, a click sets kind to Intersection and the button reads
     * streets.
     */
    @Click(R.id.btnSwitchStreetsAndIntersections)
    public void displayIntersectionsOrStreets() {
        analytics.click("ReportsCreationCyclabilitySwitch");
        if (kind == CyclabilityKind.Street) {
            kind = CyclabilityKind.Intersection;
            btnSwitchStreetsAndIntersections.setText(getString(R.string.reports_streets));
        }
        else {
            kind = CyclabilityKind.Street;
            btnSwitchStreetsAndIntersections.setText(getString(R.string.reports_intersections));
        }
        setUpSpinnerWheel();
    }

    /**
     * Rebinds the wheel to the street list with three visible rows. A non-empty list selects the
     * first row and calls the listener directly so that street is drawn on the map; an empty list
     * shows the no-results text.
     */
    @UiThread
    public void displayStreets() {
        whlSpinner.setViewAdapter(new CyclabilityStreetsAdapter(uiContext, streets));
        whlSpinner.setVisibleItems(3);
        if (streets.size() > 0) {
            whlSpinner.setCurrentItem(0);
            onWheelChangedListener.onChanged(whlSpinner, 0, 0);
            hideNoResult();
        }
        else {
            showNoResult();
        }
    }

    /**
     * Runs off the UI thread: shows the loader and requests streets near geoAddress. On success it
     * stores the list and displays it; on failure it only hides the loader and alerts, so streets
     * keeps its previous value.
     */
    @Background
    public void setUpStreets() {
        showLoader();
        cyclabilityClient.getStreets(geoAddress.toGeoPoint(), new NornetorCallback<List<CyclabilityStreet>>() {
            @Override
            public void onSuccess(List<CyclabilityStreet> newStreets) {
                hideLoader();
                streets = newStreets;
                displayStreets();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                hideLoader();
                alert(R.string.common_error_unknown);
            }
        });
    }

    /**
     * Hides the wheel behind the progress bar and blocks send until hideLoader runs.
     */
    @UiThread
    public void showLoader() {
        isLoading = true;
        whlSpinner.setVisibility(View.GONE);
        pgbLoader.setVisibility(View.VISIBLE);
    }
     @UiThread
    public void hideLoader() {
        isLoading = false;
        whlSpinner.setVisibility(View.VISIBLE);
        pgbLoader.setVisibility(View.GONE);
    }

    /**
     * Same steps as displayStreets, applied to the intersection list.
     */
    @UiThread
    public void displayIntersections() {
        whlSpinner.setViewAdapter(new CyclabilityIntersectionsAdapter(uiContext, intersections));
        whlSpinner.setVisibleItems(3);
        if (intersections.size() > 0) {
            whlSpinner.setCurrentItem(0);
            onWheelChangedListener.onChanged(whlSpinner, 0, 0);
            hideNoResult();
        }
        else {
            showNoResult();
        }
    }

    /**
     * Same flow as setUpStreets, fetching intersections near geoAddress into intersections.
     */
    @Background
    public void setUpIntersections() {
        showLoader();
        cyclabilityClient.getIntersections(geoAddress.toGeoPoint(), new NornetorCallback<List<CyclabilityIntersection>>() {
            @Override
            public void onSuccess(List<CyclabilityIntersection> newIntersections) {
                hideLoader();
                intersections = newIntersections;
                displayIntersections();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                hideLoader();
                alert(R.string.common_error_unknown);
            }
        });
    }

    @Override
    public void onReportSelected(String reportId) {

    }

    @Override
    public void onBikeStationSelected(String bikeStationId) {

    }

    @Override
    public void onBearingChanged(float bearing) {
    }

    /**
     * Records a positive vote and tints the up icon green and the down icon gray; voteDown does
     * the reverse with red.
     */
    @Click(R.id.imgVoteUp)
    public void voteUp() {
        isFriendly = true;
        imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_green));
        imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
    }

    @Click(R.id.imgVoteDown)
    public void voteDown() {
        isFriendly = false;
        imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_red));
    }

    /**
     * Silently ignores the click while a list is loading or before a vote has been chosen.
     */
    @Click(R.id.btnSend)
    public void send() {
        if (isLoading) {
            return;
        }
        if (isFriendly == null) {
            return;
        }
        CyclabilityRating cyclabilityRating = new CyclabilityRating();
        // A friendly vote is sent as the highest rating, otherwise the lowest
        cyclabilityRating.rating = isFriendly ? 5 : 1;
        // The wheel index selects the item to rate in the list of the current kind.
        int selected = whlSpinner.getCurrentItem();
        if (kind == CyclabilityKind.Street) {
            // Return without sending when no list has loaded yet or the index lies outside the
            // list.
            if (streets == null || selected < 0 || selected >= streets.size()) {
                return;
            }
            CyclabilityStreet street = streets.get(selected);
            cyclabilityRating.osmId = street.id;
            cyclabilityRating.osmName = street.name;
            cyclabilityRating.osmType = street.type;
            cyclabilityRating.geo_point = street.location;
            cyclabilityRating.linestring = street.linestring;
        }
        else {
            if (intersections == null || selected < 0 || selected >= intersections.size()) {
                return;
            }
            // Unlike a street, an intersection rating carries no name and no linestring.
            CyclabilityIntersection intersection = intersections.get(selected);
            cyclabilityRating.osmId = intersection.id;
            cyclabilityRating.osmType = intersection.type;
            cyclabilityRating.geo_point = intersection.location;
        }
        // The waiter is shown during the request and hidden in both callbacks.
        showWaiter();
        cyclabilityClient.createCyclabilityRating(cyclabilityRating, new NornetorCallback<CyclabilityRating>() {
            @Override
            public void onSuccess(CyclabilityRating object) {
                hideWaiter();
                onReportSent();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                hideWaiter();
                alert(R.string.reports_not_sent);
            }
        });
    }

    /**
     * Confirms with a toast, then posts an event that removes this screen, named by the subclass
     * that is actually instantiated.
     */
    @UiThread
    public void onReportSent() {
        Toasts.ok(uiContext, R.string.reports_sent);
        bus.post(new PopFragmentEvent(MyReportsCreationCyclabilityFragment_.class));
    }

    @Override
    public void onZoom() {

    }

    /**
     * Scrolling recentres on the map's current centre and refetches the list for that point.
     */
    @Override
    public void onScroll(OnScrollEvent onScrollEvent) {
        GeoPoint geoPoint = mapView.getCurrentCenter();
        mapView.clearMarkers();
        mapView.navigateToGeoPoint(geoPoint);
        geoAddress = new GeoAddress(geoPoint);
        setUpSpinnerWheel();
    }

    /**
     * A tap clears the markers, moves the map and the query point to the tapped spot and
     * refetches; a null point is ignored.
     */
    @Override
    public void onSingleTap(GeoPoint geoPoint) {
        if (geoPoint != null) {
            mapView.clearMarkers();
            mapView.navigateToGeoPoint(geoPoint);
            geoAddress = new GeoAddress(geoPoint);
            setUpSpinnerWheel();
        }
    }

    /**
     * A long press is handled exactly like a single tap.
     */
    @Override
    public void onLongPress(GeoPoint geoPoint) {
        onSingleTap(geoPoint);
    }
}
