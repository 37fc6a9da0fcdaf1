/*
 * Shows points of interest as markers on a VTM map. refresh checks the manager's ready and enabled
 * flags and the zoom level, then either clears the markers or starts an async task for the visible
 * bounds expanded by expandToDisplay. currentBounds keeps that expanded area so panning inside it
 * starts no fetch. display adds only POIs whose id has no marker yet. A single detail marker goes
 * on the base class's selected-item layer.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.PoiMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshPoisOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.PoiMarker;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;

import java.util.List;

import javax.inject.Inject;

import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class PoiVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements PoiMapViewModelRenderer {

    @Inject protected PoiRepository poiRepository;
    @Inject protected PoiManager poiManager;
    protected PoiMarkerLayer layer;
    /**
     * Expanded area of the last fetch. Null forces the next refresh at zoom 15 or more to fetch.
     */
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        super.init(context, mapView, map);
        layer = new PoiMarkerLayer(context, map);
        mapView.addLayer(layer);
    }

    @Override
    public void display(List<Poi> models) {
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        if (models != null) {
            List<MarkerItem> markerList = layer.getItemList();

            // Each POI is compared with every existing marker by id, so overlapping results from
            // successive fetches keep one marker per id.
            for (Poi poi : models) {
                boolean find = false;
                for (MarkerItem item : markerList) {
                    PoiMarker marker = (PoiMarker) item;
                    if (marker.getPoi().id == poi.id) {
                        find = true;
                        break;
                    }
                }
                if (find) continue;
                PoiMarker marker = new PoiMarker(context, poi);
                layer.addItem(marker);
            }
            // One redraw after all additions. A null list skips both the loop and the redraw.
            mapView.invalidate();
        }
    }

    @Override
    public void displayDetails(Poi model) {
        // The previous detail marker is removed first, leaving exactly one afterwards.
        clearDetails();
        PoiMarker marker = new PoiMarker(context, model);
        layerDetails.addItem(marker);
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplaying() {
        return (layer != null && layer.getItemList().size() > 0);
    }

    @Override
    public void clear() {
        if (layer != null) layer.removeAllItems();
        // Forgetting the area makes the next refresh at sufficient zoom start a fetch.
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        super.clearDetails();
    }

    @Override
    public void refresh() {
        // When not ready nothing changes. When disabled the markers are removed.
        if (!poiManager.isReady()) return;
        if (!poiManager.isEnabled()) { clear(); return; }
        // Example: at zoom 15 the fetch check runs. At zoom 14 the markers are cleared.
        if (mapView.getCurrentZoomLevel() >= 15) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            if (mustRefresh || !mapView.getPoiManager().isDisplaying()) {
                // Unlike the station and parking renderers, the area grows from the visible bounds
                // themselves rather than from their center.
                currentBounds = mapView.getCurrentBounds().expandToDisplay();
                RefreshPoisOnMapAsyncTask task = new RefreshPoisOnMapAsyncTask(mapView, currentBounds, poiRepository);
                task.execute();
            }
        } else clear();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }
}
