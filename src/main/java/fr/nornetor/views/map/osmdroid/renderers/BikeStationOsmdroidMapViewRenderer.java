/*
 * Shows bike-share stations on an osmdroid map. init stores the context and map objects, injects
 * the repository and manager, and adds a cluster overlay that holds one BssMarker per station.
 * refresh uses the manager's state and the zoom level to decide whether to clear the cluster or to
 * start a RefreshBikeStationOnMapAsyncTask for an area around the map center. display merges
 * stations into the cluster, skipping ids it already holds, and updateAvailabilities rewrites
 * station data and icons in place. A single details marker lives in its own layer, and
 * displayDetails and clearDetails swap it. init must run before any other method, because every
 * other method reads fields that init sets.
 */
package fr.nornetor.views.map.osmdroid.renderers;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;
import fr.nornetor.views.map.osmdroid.overlays.BssMarker;
import fr.nornetor.views.map.renderers.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshBikeStationOnMapAsyncTask;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class BikeStationOsmdroidMapViewRenderer implements OsmdroidMapViewModelManager<BikeStation>, BikeStationMapViewModelRenderer {

    /**
     * Filled by DependencyInjector inside init. It stays null until then, so refresh before init
     * throws.
     */
    @Inject protected BikeStationRepository bikeStationRepository;
    @Inject protected BikeStationManager bikeStationManager;
    protected Context context;
    protected NornetorMapView mapView;
    protected MapView map;
    /**
     * Null until init. isDisplaying, clear and updateAvailabilities check for null; display does
     * not.
     */
    protected BssCluster cluster;
    /**
     * At most one details marker exists at a time. It is kept here so that clearDetails can remove
     * its layer.
     */
    protected BssMarker detailsMarker;
    /**
     * The area last requested from the repository. Null means nothing has been requested, which
     * forces a fetch on the next refresh at zoom 15 or more.
     */
    protected Bounds currentBounds;

    @Override
    public void init(Context context, NornetorMapView mapView, MapView map) {
        this.context = context;
        this.mapView = mapView;
        this.map = map;
        // Runs after the context is stored, because the injector is looked up from that context.
        DependencyInjector.from(context).inject(this);
        cluster = new BssCluster(context);
        mapView.addLayer(cluster);
    }

    @Override
    public void display(List<BikeStation> models) {
        // A null list logs "size:0" and then returns without touching the map.
        Logs.info(this, "size:" + ((models != null) ? models.size() : 0));
        if (models == null) return;
        List<Marker> markerList = cluster.getItems();

        // Matching is a linear scan by id for each incoming station. For example, with markers for
        // ids 3 and 5 and incoming ids 3 and 7, only 7 gets a new marker.
        for (BikeStation bikeStation : models) {
            boolean find = false;
            for (Marker item : markerList) {
                // The cast assumes every item in the cluster is a BssMarker, as the add below
                // ensures.
                if (Objects.equals(((BssMarker) item).getStation().id, bikeStation.id)) {
                    find = true;
                    break;
                }
            }
            if (find) continue;
            cluster.add(new BssMarker(context, map, bikeStation));
        }
        // Redraws once after all additions rather than once per marker.
        mapView.invalidate();
    }

    @Override
    public void displayDetails(BikeStation model) {
        // A null model is ignored, and any current details marker stays on the map.
        if (model != null) {
            clearDetails();
            detailsMarker = new BssMarker(context, map, model);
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
        // While the manager is not ready, nothing changes and the existing markers stay. A
        // disabled manager empties the map.
        if (!bikeStationManager.isReady()) return;
        if (!bikeStationManager.isEnabled()) { clear(); return; }
        // Below zoom 15 everything is cleared. From zoom 15 up, a fetch starts when no area is
        // recorded, when the visible bounds leave the recorded area, or when
        // mapView.getBikeStationManager() reports nothing displayed.
        if (mapView.getCurrentZoomLevel() >= 15) {
            boolean mustRefresh = false;
            if (currentBounds == null) mustRefresh = true;
            if (currentBounds != null && !currentBounds.contains(mapView.getCurrentBounds()))
                mustRefresh = true;
            if (mustRefresh || !mapView.getBikeStationManager().isDisplaying()) {
                // The area is built from the center of the visible bounds and the value 250. It is
                // recorded before the task runs, so the next refresh compares against it even
                // while the fetch is pending. For example, at zoom 16 with currentBounds null, the
                // area is set and one task starts; a later refresh inside that area with markers
                // shown starts none.
                currentBounds = Bounds.fromGeoPoint(mapView.getCurrentBounds().getCenter(), 250);
                new RefreshBikeStationOnMapAsyncTask(context, mapView, currentBounds, bikeStationRepository).execute();
            }
        } else clear();
    }

    @Override
    public void clear() {
        // Empties the cluster's item list directly. Resetting currentBounds makes the next refresh
        // at zoom 15 or more fetch again. The details marker is left in place.
        if (cluster != null) cluster.getItems().clear();
        currentBounds = null;
        mapView.invalidate();
    }

    @Override
    public void clearDetails() {
        // A second call finds the field null and only redraws.
        if (detailsMarker != null) {
            mapView.removeLayer(detailsMarker);
            detailsMarker = null;
        }
        mapView.invalidate();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> availabilities) {
        // Does nothing before init or for a null list.
        if (cluster == null || availabilities == null) return;
        // Every marker is checked against every availability. station.id must be non-null because
        // longValue is called on it. Each match updates the station and rebuilds the icon from the
        // updated data.
        for (Marker item : cluster.getItems()) {
            BikeStation station = ((BssMarker) item).getStation();
            for (BikeStationAvailability availability : availabilities) {
                if (station.id.longValue() == availability.id) {
                    station.updateAvailability(availability);
                    item.setIcon(BssMarker.getDrawable(context, station));
                }
            }
        }
        mapView.invalidate();
    }
}
