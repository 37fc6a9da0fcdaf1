/*
 * Shared setup for the VTM map renderers. init stores the context, map view and map, requests
 * injection for this object, then creates a selected-item layer and adds it to the map view.
 * clearDetails empties that layer and redraws.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.content.Context;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.vtm.layers.SelectedItemLayer;

import org.oscim.map.Map;

public abstract class BaseVtmMapViewModelRenderer implements VtmMapViewModelRenderer {

    protected Context context;
    protected NornetorMapView mapView;
    protected Map map;
    protected SelectedItemLayer layerDetails;

    @Override
    public void init(Context context, NornetorMapView mapView, Map map) {
        this.context = context;
        this.mapView = mapView;
        this.map = map;
        // Injection runs before either layer exists. Subclasses call super.init first, so their
        // own layer setup runs after injection has been requested.
        DependencyInjector.from(context).inject(this);
        layerDetails = new SelectedItemLayer(context, map);
        mapView.addLayer(layerDetails);
    }

    /**
     * The null check covers a missing details layer, but mapView is used unguarded, so init must
     * have run before this is called.
     */
    public void clearDetails() {
        if (layerDetails != null) layerDetails.removeAllItems();
        mapView.invalidate();
    }
}
