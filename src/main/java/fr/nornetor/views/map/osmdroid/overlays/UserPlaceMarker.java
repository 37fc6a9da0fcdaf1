/*
 * Map marker for a single user place. It is centered on the place's coordinates, has no info
 * window, and uses an icon chosen from the place type. A tap posts an OnUserPlaceSelectedEvent
 * carrying that place on the inherited bus.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.utils.Drawables;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.geovelotours.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class UserPlaceMarker extends BaseMarker implements SortableOverlay {
    protected UserPlace userPlace;

    public UserPlaceMarker(Context context, MapView map, final UserPlace userPlace) {
        super(map, context);

        this.userPlace = userPlace;

        setPosition(new GeoPoint(userPlace.latitude, userPlace.longitude));
        // Anchoring at 0.5, 0.5 puts the center of the icon, not its bottom edge, on the place's
        // position.
        setAnchor(0.5f, 0.5f);
        setIcon(getIcon(context, userPlace.type));
        // With no info window, a tap shows no bubble; the click listener below handles it instead.
        setInfoWindow(null);
        setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                bus.post(new OnUserPlaceSelectedEvent(userPlace));
                // Returning true marks the tap as handled, so osmdroid does no default handling
                // for this marker.
                return true;
            }
        });
    }

    public static Drawable getIcon(Context context, UserPlaceType type) {
        // Only HOME and WORK get icons of their own; any other type, including null, gets the
        // other-place icon.
        if (type == UserPlaceType.HOME) {
            return Drawables.getVectorDrawable(context, R.drawable.ic_marker_user_place_home);
        } else if (type == UserPlaceType.WORK) {
            return Drawables.getVectorDrawable(context, R.drawable.ic_marker_user_place_work);
        }
        return Drawables.getVectorDrawable(context, R.drawable.ic_marker_user_place_other);
    }

    public UserPlace getUserPlace() {
        return userPlace;
    }

    @Override
    public int getSortableWeight() {
        // Fixed weight of 19, the same as UserPlaceCluster returns.
        return 19;
    }
}
