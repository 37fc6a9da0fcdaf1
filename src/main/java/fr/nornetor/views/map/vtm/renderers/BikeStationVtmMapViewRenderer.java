/*
 * Shows bike stations as markers on a VTM map and keeps their availability figures current.
 * refresh checks the manager flags and zoom level, then either clears the markers or starts an
 * async task for an area around the view center. currentBounds remembers that area, so moving
 * inside it starts no new fetch. display adds only stations not already present, compared by id.
 * updateAvailabilities rewrites existing markers in place and redraws both right away and again
 * shortly after. setListener forwards a listener to the station layer.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshBikeStationOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationMarker;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;

public class BikeStationVtmMapViewRenderer extends BaseVtmMapViewModelRenderer
        implements BikeStationMapViewModelRenderer {

    @Inject
    protected BikeStationRepository bikeStationRepository;
    @Inject
    protected BikeStationManager bikeStationManager;
    protected BikeStationLayer layer;
    /**
     * Area of the last fetch. Null means the next refresh at zoom 15 or more fetches.
     */
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        super.init(context, mapView, map);
        layer = new BikeStationLayer(context, map);
        mapView.addLayer(layer);
    }

    @Override
    public void display(List<BikeStation> models) {
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        // A null list is logged as a warning and returns before any redraw.
        if (models == null) { Logs.warn(this, "stations is null"); return; }
        List<MarkerItem> markerList = layer.getItemList();

        // Stations whose id already has a marker are skipped, so repeated or overlapping results
        // never duplicate a marker.
        for (BikeStation bikeStation : models) {
            boolean find = false;
            for (MarkerItem item : markerList) {
                BikeStationMarker marker = (BikeStationMarker) item;
                // ids are boxed, compare by value
                if (Objects.equals(marker.getBikeStation().id, bikeStation.id)) {
                    find = true;
                    break;
                }
            }
            if (find) {
                continue;
            }
            BikeStationMarker marker = new BikeStationMarker(context, bikeStation);
            layer.addItem(marker);
        }
        mapView.invalidate();
    }

    @Override
    public void displayDetails(BikeStation model) {
        // A null model leaves the current detail marker and the display untouched.
        if (model != null) {
            clearDetails();
            BikeStationMarker marker = new BikeStationMarker(context, model);
            // Unlike the parking and POI renderers, this path redraws the map view itself after
            // adding the detail marker.
            layerDetails.addItem(marker);
            mapView.invalidate();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isDisplaying() {
        return layer != null && layer.getItemList().size() > 0;
    }

    @Override
    public void refresh() {
        if (!bikeStationManager.isReady()) return;
        if (!bikeStationManager.isEnabled()) { clear(); return; }
        // Example: at zoom 15 the fetch check runs. At zoom 14 the markers are removed and
        // currentBounds is reset.
        if (mapView.getCurrentZoomLevel() >= 15) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            // A fetch also starts when the area still covers the view but the object from
            // getBikeStationManager reports nothing displayed.
            if (mustRefresh || !mapView.getBikeStationManager().isDisplaying()) {
                // The area is derived from the center of the visible bounds with 250 as the second
                // argument, not from the visible bounds themselves.
                currentBounds = Bounds.fromGeoPoint(mapView.getCurrentBounds().getCenter(), 250);
                RefreshBikeStationOnMapAsyncTask task = new RefreshBikeStationOnMapAsyncTask(context, mapView, currentBounds, bikeStationRepository);
                task.execute();
            }
        } else clear();
    }

    @Override
    public void clear() {
        if (layer != null) {
            layer.removeAllItems();
        }
        // Resetting the area makes the next refresh at sufficient zoom fetch again.
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        super.clearDetails();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
        // Only the station layer receives the listener. Before init the listener is dropped.
        if (layer != null) layer.setListener(listener);
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> availabilities) {
        // Any exception raised while matching or redrawing is passed to ExceptionsHandler rather
        // than thrown to the caller.
        try {
            Logs.debug(this, "" + ((availabilities != null) ? availabilities.size() : 0));
            if (layer != null) {
                List<MarkerItem> markerList = layer.getItemList();
                for (MarkerItem item : markerList) {
                    BikeStationMarker marker = (BikeStationMarker) item;
                    // Every availability is compared with every marker. The boxed station id is
                    // unboxed with longValue for the comparison. A marker that matches several
                    // entries is updated once per entry, so the last matching entry wins.
                    for (BikeStationAvailability availability : availabilities) {
                        if (marker.getBikeStation().id.longValue() == availability.id) marker.updateAvailability(availability);
                    }
                }
                // update and render redraw the changed markers immediately, and only when the
                // layer exists.
                layer.update();
                map.render();
            }
            // A second invalidate is posted to the view's message queue about 100 ms later. This
            // runs even when the layer is null.
            mapView.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapView.invalidate();
                }
            }, 100);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
