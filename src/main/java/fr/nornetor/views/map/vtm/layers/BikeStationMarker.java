/*
 * Map marker for a bike station whose icon shows the station's state: stale or offline data,
 * closed, or how full it is with bikes compared with free places. getIcon builds the icons and
 * keeps them in a static cache keyed by that state, so markers in the same state share one bitmap.
 * Both the constructor and updateAvailability go through updateIcon, which applies the icon
 * anchored at its bottom centre.
 */
package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.map.utils.MapUtils;
import fr.geovelotours.R;

import java.util.HashMap;
import java.util.Map;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class BikeStationMarker extends MarkerItem implements SortableLayer {
    protected Context context;
    protected BikeStation bikeStation;

    /**
     * Static cache shared by every marker. Its keys are "not_utd", "closed", or the availability
     * percentage with a "b" suffix for bonus stations.
     */
    protected static Map<String, Bitmap> markerDrawables = new HashMap<>();

    public BikeStationMarker(Context context, BikeStation bikeStation) {
        super("type", "description", new GeoPoint(bikeStation.latitude, bikeStation.longitude));

        this.context = context;
        this.bikeStation = bikeStation;

        updateIcon();
    }

    /**
     * If getIcon returns null after a failure, the current marker symbol stays as it was.
     */
    public void updateIcon() {
        Bitmap bitmap = getIcon(context, bikeStation);
        if (bitmap != null) {
            MarkerSymbol markerSymbol = new MarkerSymbol(bitmap, MarkerSymbol.HotspotPlace.BOTTOM_CENTER);
            setMarker(markerSymbol);
        }
    }

    /**
     * The checks run in this order, so a stale station, or any station while there is no internet,
     * gets the not-up-to-date icon even when it is closed. Any exception is passed to
     * ExceptionsHandler and the method returns null.
     */
    public static Bitmap getIcon(Context context, BikeStation bikeStation) {
        try {
            if (bikeStation == null || !bikeStation.isUpToDate() || !Internet.isAvailable(context)) {
                String mapKey = "not_utd";
                if (!markerDrawables.containsKey(mapKey)) {
                    android.graphics.Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_bike_station_not_up_to_date);
                    markerDrawables.put(mapKey, new AndroidBitmap(bitmap));
                }
                return markerDrawables.get(mapKey);
            } else if (bikeStation.status == BikeStation.Status.CLOSED) {
                String mapKey = "closed";
                if (!markerDrawables.containsKey(mapKey)) {
                    android.graphics.Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_bike_station_closed);
                    markerDrawables.put(mapKey, new AndroidBitmap(bitmap));
                }
                return markerDrawables.get(mapKey);
            } else {
                // Gives the share of bikes among bikes plus free places, as a truncated
                // percentage. For example, 3 bikes and 7 places give 30. With 0 and 0 the float
                // division yields NaN, and the int cast turns that into 0.
                int availableCategory = (int) (100 * ((float) bikeStation.availableBikes / (float) (bikeStation.availableBikes + bikeStation.availablePlaces)));
                // The key joins the percentage and the bonus flag, for example "30b". This way
                // bonus and plain stations at the same level get separate bitmaps.
                String mapKey = "" + availableCategory + (bikeStation.isBonus ? "b" : "");

                // The image resource is chosen only the first time a key is seen. Later stations
                // with the same key reuse the cached bitmap.
                if (!markerDrawables.containsKey(mapKey)) {
                    int resId = BikeStationAvailabilities.getImageResource(context, bikeStation);

                    android.graphics.Bitmap bitmap = Bitmaps.getVectorBitmap(context, resId);

                    // Draw a "B" on bonus stations
                    if (bikeStation.isBonus) {
                        Paint textPaint = new Paint();
                        textPaint.setStyle(Paint.Style.FILL);
                        textPaint.setColor(ContextCompat.getColor(context, R.color.nornetor_gray));
                        float textSize = MapUtils.dp2px(context, bitmap.getWidth() / 6f);
                        textPaint.setTextSize(textSize);

                        Canvas canvas = new Canvas(bitmap);
                        // The text size is a sixth of the bitmap width passed through dp2px.
                        // Offsetting by a third of that size places the letter roughly at the
                        // centre of the bitmap.
                        canvas.drawText("B", (float) bitmap.getWidth() / 2 - textSize / 3f, (float) bitmap.getHeight() / 2 + textSize / 3f, textPaint);
                    }

                    markerDrawables.put(mapKey, new AndroidBitmap(bitmap));
                }
                return markerDrawables.get(mapKey);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }

    @Override
    public int getPriority() {
        return LayerPriority.BIKE_STATION_MARKERS.getPriority();
    }

    /**
     * Updates the station's data first, so that getIcon sees the new counts when the icon is
     * rebuilt.
     */
    public void updateAvailability(BikeStationAvailability newAvailability) {
        bikeStation.updateAvailability(newAvailability);
        updateIcon();
    }

    public BikeStation getBikeStation() {
        return bikeStation;
    }
}
