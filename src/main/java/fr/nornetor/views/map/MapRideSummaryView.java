/*
 * Banner for a selected ride, built on the animated notification view. setRide stores the ride,
 * reruns init to fill the title and icon, then shows the banner. showRide posts the ride on the
 * bus, and cancelRide posts a cancel event and hides the banner.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.map.events.CancelRideEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapRideSummaryView extends MapNotificationView {

    @Inject protected GeoLocationManager geoLocationManager;

    @Inject protected Picasso imageLoader;

    protected ImageView imgIcon;
    protected TextView txtTitle;

    protected Ride ride;

    public MapRideSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        Logs.debug(this, "init");
        // Runs the parent init first so that currentView is set before show can be called.
        super.init();
        setBackgroundColor(Color.parseColor("#EEFFFFFF"));
        // With no ride yet, only the background is applied; txtTitle and imgIcon must already be
        // bound before a ride is set.
        if (ride != null) {
            txtTitle.setText(ride.title);
            // The icon URL joins the photo server string resource with the ride's icon path; with
            // no connection or no icon, the image view is hidden.
            if (Internet.isAvailable(appContext) && ride.hasIcon()) {
                imageLoader
                        .load(uiContext.getString(R.string.url_server_photos) + ride.icon)
                        .transform(new CircleTransform())
                        .into(imgIcon);
            } else {
                imgIcon.setVisibility(GONE);
            }
        }
    }

    public void showRide() {
        if (ride != null) {
            bus.post(new OnRideSelectedEvent(ride));
        }
    }

    public void cancelRide() {
        bus.post(new CancelRideEvent());
        hide();
    }

    public void setRide(Ride ride) {
        Logs.debug(this, "ride: " + ride);
        this.ride = ride;
        init();
        show();
    }

}
