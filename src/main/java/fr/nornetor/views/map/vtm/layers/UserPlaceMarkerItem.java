package fr.nornetor.views.map.vtm.layers;

import android.content.Context;
import android.graphics.Bitmap;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.utils.Bitmaps;
import fr.geovelotours.R;

import org.oscim.android.canvas.AndroidBitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

/**
 * Marker for a saved user place. Any type other than HOME or WORK gets the Other icon.
 */
public class UserPlaceMarkerItem extends MarkerItem implements SortableLayer {

    protected Context   context;
    protected UserPlace userPlace;

    /**
     * Shared by all instances. Each bitmap is built on first use with the context passed at that
     * time, and later contexts are ignored.
     */
    protected static Bitmap  drawableHome;
    protected static Bitmap drawableWork;
    protected static Bitmap drawableOther;

    public UserPlaceMarkerItem(Context context, UserPlace userPlace) {
        super("type", "description", new GeoPoint(userPlace.latitude, userPlace.longitude));
        this.context = context;
        this.userPlace = userPlace;
        if(userPlace.type == UserPlaceType.HOME) {
            // Each item wraps the shared bitmap in a new AndroidBitmap and MarkerSymbol, centred
            // on the place.
            setMarker(new MarkerSymbol(new AndroidBitmap(getHomeBitmap(context)), MarkerSymbol.HotspotPlace.CENTER));
        } else if(userPlace.type == UserPlaceType.WORK) {
            setMarker(new MarkerSymbol(new AndroidBitmap(getWorkBitmap(context)), MarkerSymbol.HotspotPlace.CENTER));
        } else {
            setMarker(new MarkerSymbol(new AndroidBitmap(getOtherBitmap(context)), MarkerSymbol.HotspotPlace.CENTER));
        }
    }

    /**
     * Retrieve the Bitmap of the Home icon if it exists
     * If it does NOT, it creates it then returns it
     *
     * @param context The Android context in order to retrieve the drawable
     * @return The Bitmap of the Home icon
     */
    public static Bitmap getHomeBitmap(Context context) {

        // Not synchronized, so callers should stay on one thread. Built with no size arguments,
        // unlike SimpleMarkerItem, which scales its icons to dp.
        if(drawableHome == null) {
            drawableHome = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_user_place_home);
        }

        return drawableHome;
    }

    /**
     * Retrieve the Bitmap of the Work icon if it exists
     * If it does NOT, it creates it then returns it
     *
     * @param context The Android context in order to retrieve the drawable
     * @return The Bitmap of the Work icon
     */
    public static Bitmap getWorkBitmap(Context context) {

        if(drawableWork == null) {
            drawableWork = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_user_place_work);
        }

        return drawableWork;
    }

    /**
     * Retrieve the Bitmap of the Other icon if it exists
     * If it does NOT, it creates it then returns it
     *
     * @param context The Android context in order to retrieve the drawable
     * @return The Bitmap of the Other icon
     */
    public static Bitmap getOtherBitmap(Context context) {

        if(drawableOther == null) {
            drawableOther = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_user_place_other);
        }

        return drawableOther;
    }


    @Override
    public int getPriority() {
        // PARKING_MARKERS is the value just above MARKERS.
        return LayerPriority.PARKING_MARKERS.getPriority();
    }

    public UserPlace getUserPlace() {
        return userPlace;
    }
}
