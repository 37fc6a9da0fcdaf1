/*
 * Lets the user pick a point on a map and send a text description of a mapping problem there as a
 * report. Once the layout views are bound, init embeds the injected map view and configures it. A
 * tap or long press moves the single marker and records that spot in geoAddress, which may also be
 * preset. send checks the description and the spot, then posts the report through the client; on
 * success it shows a toast and posts an event to pop this screen. onResume and onPause forward to
 * the map view.
 */
package fr.nornetor.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MyReportsCreationCartographyFragment extends BaseFragment implements Titlable, NornetorMapView.Listener {

    protected ViewGroup layMap;

    protected EditText edtDescription;

    protected ViewGroup layExplanation;

    @Inject
    protected NornetorMapView mapView;

    /**
     * Chosen location: it stays null until it is given in the arguments or set by a tap, and send
     * refuses to post while it is null.
     */
    protected GeoAddress geoAddress;

    @Inject
    protected ReportClient reportClient;

    @Inject
    protected ReportManager reportManager;

    @Inject
    protected ReportRepository reportRepository;

    @Inject
    protected Analytics analytics;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.reports_cartographic_issue);
    }

    public void init() {
        analytics.view("ReportsCreationLocation");
        // The map view is injected rather than inflated, so it has to be attached to the layMap
        // container before setUpMap configures it; layMap must therefore be bound before init
        // runs.
        layMap.addView(this.mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setUpMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void setUpMap() {
        Logs.debug(this, "geoAddress:" + geoAddress);
        mapView.setMapListener(this);
        // Chooses online tiles when a connection is available at setup time and offline tiles
        // otherwise; the choice is not checked again later.
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // Existing reports are loaded once, for the current bounds expanded for display; onScroll
        // is empty, so panning does not load more.
        mapView.getReportManager().display(reportRepository.inBounds(mapView.getCurrentBounds().expandToDisplay()));

        if (geoAddress != null) {
            // A preset location gets a green marker and the map zooms to it, using new GeoAddress
            // objects built from its coordinates only. Without one, the map zooms to the zone
            // center.
            mapView.displayMarkers(R.drawable.ic_marker_green, new GeoAddress[]{new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude())});
            mapView.zoomToGeoAddress(new GeoAddress("", geoAddress.getLatitude(), geoAddress.getLongitude()));
        } else {
            mapView.zoomToGeoAddress(Zones.getCenter(appContext));
        }
    }

    public void send() {
        final String description = edtDescription.getText().toString();
        if (Strings.isNullOrEmpty(description)) {
            // An empty or null description stops the send, and dismissing the dialog puts focus
            // back in the field.
            Dialogs.notify(uiContext, null, uiContext.getString(R.string.common_need_a_description), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtDescription.requestFocus();
                }
            });
        } else if (geoAddress == null) {
            alert(R.string.reports_not_sent);
        } else {
            // Envoi la requete d'enregistrement du problème
            Report report = new Report();
            // The report carries only the chosen coordinates and the description text.
            report.latitude = geoAddress.latitude;
            report.longitude = geoAddress.longitude;
            report.description = description;
            showWaiter();
            reportClient.createReport(report, new NornetorCallback<Report>() {
                @Override
                public void onSuccess(Report object) {
                    // Success runs onReportSent before hiding the waiter. Failure hides the waiter
                    // first, then shows the same alert as the missing-location case.
                    onReportSent();
                    hideWaiter();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    hideWaiter();
                    alert(R.string.reports_not_sent);
                }
            });
        }
    }

    public void onReportSent() {
        Toasts.ok(uiContext, R.string.reports_sent);
        // The pop event names the underscore subclass, which is the type that binds this
        // fragment's views.
        bus.post(new PopFragmentEvent(MyReportsCreationCartographyFragment_.class));
    }

    // ------------------------------------------------
    // Implementation of MapListener
    // ------------------------------------------------
    @Override
    public void onZoom() {
    }

    @Override
    public void onScroll(OnScrollEvent onScrollEvent) {
    }

    @Override
    public void onSingleTap(GeoPoint geoPoint) {
        // A null point is ignored. Otherwise the old marker is cleared so only one remains, the
        // map moves to the point, and geoAddress is replaced with the location send will post.
        if (geoPoint != null) {
            mapView.clearMarkers();
            mapView.displayMarkers(R.drawable.ic_marker_green, new GeoAddress[]{new GeoAddress(geoPoint)});
            mapView.navigateToGeoPoint(geoPoint);
            geoAddress = new GeoAddress(geoPoint);
        }

    }

    @Override
    public void onLongPress(GeoPoint geoPoint) {
        // A long press behaves exactly like a single tap.
        onSingleTap(geoPoint);
    }

    @Override
    public void onBearingChanged(float bearing) {
    }

    @Override
    public void onBikeStationSelected(String bikeStationId) {
    }

    @Override
    public void onReportSelected(String reportId) {
    }
}
