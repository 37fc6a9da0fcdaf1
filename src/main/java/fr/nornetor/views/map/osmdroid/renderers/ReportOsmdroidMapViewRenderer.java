/*
 * Shows reports as markers on an osmdroid map. init injects the repository and manager and adds a
 * ReportPoiOverlay. newMarker turns a Report into a marker that carries the report as its related
 * object. display adds markers for reports not yet shown, matching on that object's id. refresh
 * clears the overlay or starts a RefreshReportsOnMapAsyncTask for an area expanded from the
 * visible bounds. A single details marker is handled in its own layer, and init must be called
 * first.
 */
package fr.nornetor.views.map.osmdroid.renderers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.geovelotours.R;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Drawables;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay;
import fr.nornetor.views.map.renderers.ReportMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshReportsOnMapAsyncTask;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class ReportOsmdroidMapViewRenderer implements OsmdroidMapViewModelManager<Report>, ReportMapViewModelRenderer {

    @Inject protected ReportRepository reportRepository;
    @Inject protected ReportManager reportManager;
    protected Context context;
    protected NornetorMapView mapView;
    protected MapView map;
    protected ReportPoiOverlay cluster;
    protected Marker detailsMarker;
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, MapView map) {
        this.context = context;
        this.mapView = mapView;
        this.map = map;
        DependencyInjector.from(context).inject(this);
        cluster = new ReportPoiOverlay(context);
        mapView.addLayer(cluster);
    }

    /**
     * The icon depends on status: CLOSED gets the closed icon and every other status gets the open
     * one. An anchor of (0.5, 1) puts the bottom center of the icon on the report's position.
     */
    protected Marker newMarker(Report report) {
        Drawable icon = Drawables.getVectorDrawable(context, report.status == ReportStatus.CLOSED ? R.drawable.ic_marker_report_closed : R.drawable.ic_marker_report_open);
        Marker marker = new Marker(map);
        marker.setPosition(new GeoPoint(report.latitude, report.longitude));
        marker.setAnchor(0.5f, 1f);
        marker.setIcon(icon);
        marker.setImage(icon);
        marker.setTitle(report.description);
        // Storing the report lets display read its id back when it checks for duplicates.
        marker.setRelatedObject(report);
        return marker;
    }

    @Override
    public void display(List<Report> models) {
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        if (models == null) return;
        List<Marker> markerList = cluster.getItems();

        for (Report report : models) {
            boolean find = false;
            for (Marker item : markerList) {
                // The cast relies on every item in the overlay having been built by newMarker with
                // a Report attached.
                if (Objects.equals(((Report) item.getRelatedObject()).id, report.id)) {
                    find = true;
                    break;
                }
            }
            if (find) continue;
            cluster.add(newMarker(report));
        }
        mapView.invalidate();
    }

    @Override
    public void displayDetails(Report model) {
        // clearDetails runs before the null check, so displayDetails(null) removes the current
        // details marker without adding another.
        clearDetails();
        if (model != null) {
            detailsMarker = newMarker(model);
            mapView.addLayer(detailsMarker);
            mapView.invalidate();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplaying() {
        return cluster != null && cluster.getItems().size() > 0;
    }

    @Override
    public void refresh() {
        if (!reportManager.isReady()) return;
        // The rules match the bike station renderer: not ready leaves the map unchanged, disabled
        // clears it, and below zoom 15 it is cleared.
        if (!reportManager.isEnabled()) { clear(); return; }
        if (mapView.getCurrentZoomLevel() >= 15) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            // A fetch is needed when no area is recorded, when the view leaves the recorded area,
            // or when mapView.getReportManager() shows nothing.
            if (mustRefresh || !mapView.getReportManager().isDisplaying()) {
                // The recorded area is the visible bounds after expandToDisplay. It is stored
                // before the task starts.
                currentBounds = mapView.getCurrentBounds().expandToDisplay();
                new RefreshReportsOnMapAsyncTask(mapView, currentBounds, reportRepository).execute();
            }
        } else clear();
    }

    @Override
    public void clear() {
        // Resetting currentBounds forces the next qualifying refresh to fetch again. The details
        // marker is kept.
        if (cluster != null) cluster.getItems().clear();
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        // Repeated calls find the field null and only redraw.
        if (detailsMarker != null) {
            mapView.removeLayer(detailsMarker);
            detailsMarker = null;
        }
        mapView.invalidate();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }
}
