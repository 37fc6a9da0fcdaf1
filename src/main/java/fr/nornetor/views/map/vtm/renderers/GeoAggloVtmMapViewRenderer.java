/*
 * Shows clustered agglomeration markers on a VTM map at zoom levels 4 through 12 and keeps the
 * analytics agglomeration in step with the view. refresh returns early unless the unified-app
 * feature is available. Inside the zoom range it either re-attaches the existing layer or starts
 * one async load. Outside the range it detaches the whole layer, keeping its items. Because clear
 * does nothing and hide keeps the items, markers loaded once stay available for later zooms back
 * into range.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.GeoAgglos;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.renderers.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshGeoAggloOnMapAsyncTask;
import fr.nornetor.views.map.vtm.layers.GeoAggloClusterLayer;
import fr.nornetor.views.map.vtm.layers.GeoAggloMarker;

import java.util.List;

import javax.inject.Inject;

import org.oscim.map.Map;

public class GeoAggloVtmMapViewRenderer extends BaseVtmMapViewModelRenderer implements GeoAggloMapViewModelRenderer {

    @Inject protected Analytics analytics;
    @Inject protected GeoAggloRepository geoAggloRepository;

    protected GeoAggloClusterLayer layer;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        super.init(context, mapView, map);
        layer = new GeoAggloClusterLayer(context, map);
        mapView.addLayer(layer);
    }

    @Override
    public void display(List<GeoAgglo> models) {
        // models must not be null, since its size is read before any check.
        Logs.debug(this, "GeoAgglos : " + models.size());
        // Entries without a center are skipped. No id check is made, so each call adds markers
        // again, and refresh avoids this by loading only while the layer is empty.
        for (GeoAgglo geoAgglo : models) {
            if (geoAgglo.center == null) continue;
            GeoAggloMarker marker = new GeoAggloMarker(context, geoAgglo);
            layer.addItem(marker);
        }
        mapView.invalidate();
    }

    @Override
    public void displayDetails(GeoAgglo model) {
        clearDetails();
        GeoAggloMarker marker = new GeoAggloMarker(context, model);
        layerDetails.addItem(marker);
    }

    @Override
    public void hide() {
        // The layer is removed from the map view but keeps its markers, so isDisplaying can still
        // be true while nothing is visible.
        if (layer != null) mapView.removeLayer(layer);
        mapView.invalidate();
    }

    public void show() {
        if (layer != null) {
            // containsLayer prevents adding the same layer twice when show runs on every refresh
            // inside the zoom range.
            if (!mapView.containsLayer(layer))
                mapView.addLayer(layer);
        }
        mapView.invalidate();
    }

    @Override
    public void clear() {
    }

    @Override
    public void clearDetails() {
        super.clearDetails();
    }

    @Override
    public boolean isDisplaying() {
        return (layer != null && layer.getItemList().size() > 0);
    }

    @Override
    public void refresh() {

        if (!AppFeature.UNIFIED_APP.isAvailable(context)) return;

        // The tracking agglomeration for the visible bounds is sent to analytics on every refresh
        // past the feature check, whatever the zoom.
        GeoAgglo geoAgglo = GeoAgglos.getTrackingGeoAgglo(geoAggloRepository, mapView.getCurrentBounds());
        analytics.setGeoAgglo(geoAgglo);

        // Both ends of the range are inclusive. Example: zoom 12 shows or loads markers, while
        // zoom 13 or 3 hides the layer.
        if (mapView.getCurrentZoomLevel() >= 4 && mapView.getCurrentZoomLevel() <= 12) {
            Logs.method(this, "in zoom");
            // If any marker is loaded, the layer is only re-attached and no new load starts.
            if (isDisplaying()) {
                Logs.method(this, "already displaying");
                show();
            } else {
                RefreshGeoAggloOnMapAsyncTask task = new RefreshGeoAggloOnMapAsyncTask(mapView, geoAggloRepository);
                task.execute();
            }
        } else {
            hide();
        }
    }


    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }
}
