/*
 * Base map overlay that gets its bus by injection and registers on it in the constructor once
 * injected. It unregisters when the map detaches it, before the parent detach runs.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;

import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public abstract class BaseOverlay extends Overlay {

    @Inject
    protected AppBus bus;

    public BaseOverlay(Context ctx) {
        super(ctx);

        DependencyInjector.from(ctx).inject(this);

        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }
}
