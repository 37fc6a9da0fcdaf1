/*
 * Base map line that gets its bus by injection and stays registered on it until the map detaches
 * it. It also offers a stroke size chosen from the screen density bucket.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.util.DisplayMetrics;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public abstract class BasePolyline extends Polyline {

    @Inject
    protected AppBus bus;

    public BasePolyline(Context context) {
        super(context);

        DependencyInjector.from(context).inject(this);

        // Registration only happens after injection has set bus.
        bus.register(this);
    }

    @Override
    public void onDetach(MapView mapView) {
        bus.unregister(this);
        super.onDetach(mapView);
    }

    public float getSizeForConfiguration(Context context) {

        float size;

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Only exact bucket values match: ldpi (120) gives 6, mdpi (160) 7, hdpi (240) 8 and xhdpi
        // (320) 10. Any other value, such as 213 or 480, gives 12. The number is returned as is,
        // not converted to pixels.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Logs.debug(this, "Low Density");
                size = 6;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Logs.debug(this, "Medium Density");
                size = 7;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Logs.debug(this, "High Density");
                size = 8;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Logs.debug(this, "High Density");
                size = 10;
                break;
            default:
                Logs.debug(this, "Other");
                size = 12;
        }
        return size;
    }
}
