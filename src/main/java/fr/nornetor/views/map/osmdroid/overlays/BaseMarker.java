/*
 * Base map marker that gets its bus and Picasso loader by injection and stays registered on the
 * bus from construction until the map detaches it.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import com.squareup.picasso.Picasso;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public abstract class BaseMarker extends Marker {

    @Inject
    protected AppBus bus;
    @Inject
    protected Picasso imageLoader;

    protected Context context;

    public BaseMarker(MapView mapView, Context context) {
        super(mapView);

        this.context = context;

        // Injection has to come before registering, because bus is null until it runs.
        DependencyInjector.from(context).inject(this);

        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }
}
