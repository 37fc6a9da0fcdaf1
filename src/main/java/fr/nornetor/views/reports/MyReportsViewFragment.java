/*
 * Shows the details of one report: a map around its location, its type, author, date and
 * description, and a sliding panel of its comments. The caller must set report before init() or
 * getTitle() runs, since both read it without a null check. init() embeds the injected map view in
 * layMap, configures it through setUpMap(), fills the text views, hands the report to the comments
 * view and logs an analytics swipe when the comments panel is fully expanded. The map view is
 * resumed and paused together with the fragment.
 */
package fr.nornetor.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.map.NornetorMapView;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MyReportsViewFragment extends BaseFragment implements Titlable {

    // Dependencies

    @Inject protected NornetorMapView mapView;
    @Inject protected Analytics analytics;

    // Views

    protected ViewGroup layMap;
    protected TextView txtReportType;
    protected TextView txtAuthor;
    protected TextView txtDescription;
    protected TextView txtDate;
    protected ImageView imgCyclistUnfriendly;
    protected ImageView imgCyclistFriendly;
    protected MyReportsViewCommentsView viewComments;
    protected SlidingUpPanelLayout sldComments;

    // Properties

    protected Report report;

    // Overridden methods

    @Override
    public String getTitle() {
        // The title is the raw numeric type id turned into text, the same value shown in
        // txtReportType.
        return String.valueOf(report.reportTypeId);
    }

    // Methods

    public void init() {
        analytics.view("ReportsViewDetail");

        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setUpMap();

        txtReportType.setText(String.valueOf(report.reportTypeId));
        // Plain string concatenation, so a null creator would show as the word null after the
        // prefix.
        txtAuthor.setText(appContext.getString(R.string.common_by) + " " + report.creator);
        txtDate.setText(appContext.getString(R.string.common_the) + " " + report.getFormattedCreated());
        txtDescription.setText(report.description);
        // The report has to be assigned before viewComments.init() runs on the next line.
        viewComments.report = report;
        viewComments.init();

        if (report.isFriendly() || !report.isUnfriendly()) {
        }

        sldComments.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Do nothing
            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Do nothing
            }

            @Override
            public void onPanelExpanded(View panel) {
                // Only a full expansion is tracked; every other panel callback is left empty.
                analytics.swipe("ReportsViewDetailsSlideUpComments");
            }

            @Override
            public void onPanelAnchored(View panel) {
                // Do nothing
            }

            @Override
            public void onPanelHidden(View panel) {
                // Do nothing
            }

            @Override
            public void onPanelHiddenExecuted(View panel, Interpolator interpolator, int duration) {
                // Do nothing
            }

            @Override
            public void onPanelShownExecuted(View panel, Interpolator interpolator, int duration) {
                // Do nothing
            }

            @Override
            public void onPanelExpandedStateY(View panel, boolean animated) {
                // Do nothing
            }

            @Override
            public void onPanelCollapsedStateY(View panel, boolean animated) {
                // Do nothing
            }

            @Override
            public void onPanelLayout(View panel, SlidingUpPanelLayout.PanelState panelState) {
                // Do nothing
            }
        });
    }

    // Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after the fragment and pauses before it, so it is active only while the
        // fragment is resumed.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    // Tools

    private void setUpMap() {
        Logs.debug(this, "location: " + report.getPoint());

        // A report at a point outside the zone bounds switches the map to Online mode; a point
        // inside the bounds, or no point at all, keeps it Offline.
        if (report.getPoint() != null && !Zones.getBounds(appContext).contains(report.getPoint())) {
            mapView.setMapMode(MapMode.Online);
        } else {
            mapView.setMapMode(MapMode.Offline);
        }

        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        if (report.getPoint() != null) {
            // The marker and zoom are built from report.latitude and report.longitude, while only
            // getPoint() is checked for null.
            mapView.displayMarkers(R.drawable.ic_marker_green, new GeoAddress[]{new GeoAddress("", report.latitude, report.longitude)});
            mapView.zoomToGeoAddress(new GeoAddress("", report.latitude, report.longitude));
        } else {
            // Without a point there is nothing to centre on, so the whole zone is shown instead.
            mapView.zoomToArea(Zones.getBounds(appContext));
        }
    }

}
