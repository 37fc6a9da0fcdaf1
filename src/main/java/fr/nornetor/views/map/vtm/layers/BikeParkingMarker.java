/*
 * Map marker for one bike parking, placed at its latitude and longitude and drawn with a parking
 * icon centred on that point. The icon bitmap is built once and kept in a static field, so every
 * marker shares it. The parking is kept so the layer can hand it back when the marker is tapped.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;

import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.utils.Bitmaps;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class BikeParkingMarker extends MarkerItem implements SortableLayer {
    protected Context context;
    protected BikeParking bikeParking;

    /**
     * Shared by all instances, and null until the first getBitmap call.
     */
    protected static AndroidBitmap bitmap = null;

    public BikeParkingMarker(Context context, BikeParking bikeParking) {
        super("type", "description", new GeoPoint(bikeParking.latitude, bikeParking.longitude));

        this.context = context;
        this.bikeParking = bikeParking;

        MarkerSymbol markerSymbol = new MarkerSymbol(getBitmap(context), MarkerSymbol.HotspotPlace.CENTER);
        setMarker(markerSymbol);
    }

    /**
     * Renders the vector drawable with the given context on the first call only. Later calls
     * return the cached bitmap whatever context they pass.
     */
    public static AndroidBitmap getBitmap(Context context) {
        if (bitmap == null) {
            bitmap = new AndroidBitmap(Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_parking));
        }
        return bitmap;
    }

    @Override
    public int getPriority() {
        return LayerPriority.PARKING_MARKERS.getPriority();
    }

    public BikeParking getBikeParking() {
        return bikeParking;
    }
}
