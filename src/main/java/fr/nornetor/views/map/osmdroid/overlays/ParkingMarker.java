/*
 * Places a parking icon on a bike parking's coordinates. The vector drawable is created on the
 * first getIcon call, and that same static instance is then given to every marker. The sortable
 * weight is 19.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.utils.Drawables;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class ParkingMarker extends BaseMarker implements SortableOverlay {
    protected static Drawable drawable;

    public ParkingMarker(Context context, MapView map, BikeParking parking) {
        super(map, context);

        setPosition(new GeoPoint(parking.latitude, parking.longitude));
        // Anchor (0.5, 0.5) centres the icon on the parking's point.
        setAnchor(0.5f, 0.5f);
        setIcon(getIcon(context));
    }

    public static Drawable getIcon(Context context) {
        if (drawable == null) {
            drawable = Drawables.getVectorDrawable(context, R.drawable.ic_marker_parking);
        }
        return drawable;
    }

    @Override
    public int getSortableWeight() {
        return 19;
    }
}
