/*
 * Shows bike parkings as markers on a VTM map. refresh uses the manager's ready and enabled flags
 * and the zoom level to decide whether to clear the markers or start an async task for an area
 * around the view center. currentBounds remembers that area, so panning inside it starts no new
 * fetch, and clear resets it. display only adds parkings whose id is not already on the layer. The
 * detail marker for one parking goes on the base class's separate selected-item layer.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.BikeParkingModelMapRenderer;
import fr.nornetor.views.map.tasks.RefreshBikeParkingOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeParkingMarker;

import java.util.List;

import javax.inject.Inject;

import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeParkingVtmMapViewRenderer extends BaseVtmMapViewModelRenderer
        implements BikeParkingModelMapRenderer {

    @Inject
    protected BikeParkingManager bikeParkingManager;
    @Inject
    protected BikeParkingRepository bikeParkingRepository;

    protected BikeParkingLayer layer;
    /**
     * Area passed to the last fetch. Null forces the next refresh at sufficient zoom to fetch
     * again.
     */
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        // super.init runs first, so injection and the details layer are in place before the
        // parking layer is created and added.
        super.init(context, mapView, map);
        layer = new BikeParkingLayer(context, map);
        mapView.addLayer(layer);
    }

    @Override
    public void display(List<BikeParking> models) {
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        if (models != null) {
            List<MarkerItem> markerList = layer.getItemList();

            // Each incoming parking is checked against every existing marker by id, so overlapping
            // calls keep one marker per id. With n parkings and m markers this is n times m
            // comparisons.
            for (BikeParking bikeParking : models) {
                boolean find = false;
                for (MarkerItem item : markerList) {
                    BikeParkingMarker marker = (BikeParkingMarker) item;
                    if (marker.getBikeParking().id == bikeParking.id) {
                        find = true;
                        break;
                    }
                }
                if (find) continue;
                BikeParkingMarker marker = new BikeParkingMarker(context, bikeParking);
                layer.addItem(marker);
            }
            // One redraw after the loop. A null list changes nothing and redraws nothing.
            mapView.invalidate();
        }
    }

    @Override
    public void displayDetails(BikeParking model) {
        // Any earlier detail marker is removed first, so this method leaves exactly one on the
        // details layer.
        clearDetails();
        BikeParkingMarker marker = new BikeParkingMarker(context, model);
        layerDetails.addItem(marker);
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplaying() {
        // True only while the main layer holds at least one marker. A renderer whose init never
        // ran reports false.
        return (layer != null && layer.getItemList().size() > 0);
    }

    @Override
    public void clear() {
        if (layer != null) layer.removeAllItems();
        // Forgetting the fetched area makes the next refresh at zoom 16 or more start a new fetch.
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        super.clearDetails();
    }

    @Override
    public void refresh() {
        // When the manager is not ready nothing changes. When it is disabled the markers are
        // removed.
        if (!bikeParkingManager.isReady()) return;
        if (!bikeParkingManager.isEnabled()) { clear(); return; }
        // Example: at zoom 16 the fetch check runs. At zoom 15 the markers are cleared and
        // currentBounds is reset.
        if (mapView.getCurrentZoomLevel() >= 16) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            // A fetch also starts when the remembered area still covers the view but the object
            // returned by getBikeParkingManager reports nothing on display.
            if (mustRefresh || !mapView.getBikeParkingManager().isDisplaying()) {
                // The new area is built from the center of the visible bounds with 250 as the
                // second argument. Later refreshes skip fetching while this area contains the
                // visible bounds.
                currentBounds = Bounds.fromGeoPoint(mapView.getCurrentBounds().getCenter(), 250);
                RefreshBikeParkingOnMapAsyncTask task = new RefreshBikeParkingOnMapAsyncTask(mapView, currentBounds, bikeParkingRepository);
                task.execute();
            }
        } else clear();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }
}
