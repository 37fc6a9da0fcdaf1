/*
 * Shows reports on a VTM map, building on BaseVtmMapViewModelRenderer. init adds a ReportLayer,
 * display adds a ReportMarker for each report whose id is not in the layer yet, and clear empties
 * the layer. refresh follows the same rules as the osmdroid report renderer: when the manager is
 * ready and enabled and zoom is at least 15, it starts RefreshReportsOnMapAsyncTask for a recorded
 * area. Details go into the inherited layerDetails.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.ReportMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshReportsOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.ReportLayer;
import fr.nornetor.views.map.vtm.layers.ReportMarker;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class ReportVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements ReportMapViewModelRenderer {

    @Inject protected ReportRepository reportRepository;
    @Inject protected ReportManager reportManager;
    protected ReportLayer layer;
    /**
     * Null means no area has been requested yet. clear resets it so that the next refresh fetches
     * again.
     */
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        // The parent's init runs before the layer is created and added.
        super.init(context, mapView, map);
        layer = new ReportLayer(context, map);
        mapView.addLayer(layer);
    }

    @Override
    public void display(List<Report> models) {
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        // A null list only logs its size as 0.
        if (models != null) {
            List<MarkerItem> markerList = layer.getItemList();

            for (Report report : models) {
                boolean find = false;
                for (MarkerItem item : markerList) {
                    // The cast assumes every item in the layer is a ReportMarker, as display adds
                    // nothing else.
                    if (Objects.equals(((ReportMarker) item).getReport().id, report.id)) {
                        find = true;
                        break;
                    }
                }
                if (find) continue;
                layer.addItem(new ReportMarker(context, report));
            }
            mapView.invalidate();
        }
    }

    @Override
    public void displayDetails(Report model) {
        // Cleared first, so a null model still removes the previous details.
        clearDetails();
        if (model != null) {
            layerDetails.addItem(new ReportMarker(context, model));
            mapView.invalidate();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplaying() {
        // True only after init and while the layer holds at least one item.
        return layer != null && layer.getItemList().size() > 0;
    }

    @Override
    public void clear() {
        if (layer != null) layer.removeAllItems();
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        super.clearDetails();
    }

    @Override
    public void refresh() {
        if (!reportManager.isReady()) return;
        if (!reportManager.isEnabled()) { clear(); return; }
        // Below zoom 15 the layer is emptied. At 15 or more a fetch runs when no area is recorded,
        // when the view leaves the recorded area, or when mapView.getReportManager() shows
        // nothing.
        if (mapView.getCurrentZoomLevel() >= 15) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            if (mustRefresh || !mapView.getReportManager().isDisplaying()) {
                // The area is recorded before the task starts, so later refreshes compare against
                // it.
                currentBounds = mapView.getCurrentBounds().expandToDisplay();
                new RefreshReportsOnMapAsyncTask(mapView, currentBounds, reportRepository).execute();
            }
        } else clear();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }
}
