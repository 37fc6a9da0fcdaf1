/*
 * Shows one Ride as a card with its title, optional start and arrival names, the distance from the
 * user's current position, a duration and a thumbnail photo. The injected location manager,
 * repository and image loader must be set, and the widget fields bound after the layout is
 * inflated, before displayInformations can render. displayInformations does nothing until both
 * txtRide and ride are non-null, so init and setRide can run in either order and whichever comes
 * second fills the card. A click reloads the ride when its condensed geometry is missing, then
 * posts two events on the bus.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class RideCardView extends BaseCardView {

    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected RideRepository rideRepository;
    @Inject
    protected Picasso imageLoader;

    protected ProgressBar pgbWaiter;
    protected ImageView imgRide;
    protected TextView txtRide;
    protected ImageView imgLocation;
    protected TextView txtDistanceFromLocation;
    protected TextView txtDuration;
    protected ViewGroup layRidePhoto;

    /**
     * When true and both point titles are non-empty, the title gets a second line naming the start
     * and arrival.
     */
    protected boolean displayStartAndArrival;
    protected Ride ride;

    public RideCardView(Context context) {
        super(context);
    }

    public RideCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        // The card stays hidden until displayInformations finds a ride to show.
        this.setVisibility(View.INVISIBLE);
        displayInformations();
    }

    public void displayInformations() {
        if (txtRide != null && ride != null) {
            this.setVisibility(View.VISIBLE);
            // Ride title
            if (displayStartAndArrival && !Strings.isNullOrEmpty(ride.geo_point_a_title) && !Strings.isNullOrEmpty(ride.geo_point_b_title)) {
                // For example, title "Loop" with points "Tours" and "Amboise" displays "Loop" on
                // one line and "Tours - Amboise" on the next.
                this.txtRide.setText(ride.title + "\n" + ride.geo_point_a_title + " - " + ride.geo_point_b_title);
            } else {
                this.txtRide.setText(ride.title);
            }

            // Distance
            if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation() && Zones.getBounds(appContext).contains(geoLocationManager.getCurrentLocationAsGeoPoint()) && ride.hasStart()) {
                // The distance row appears only when GPS is on, a fix exists, the fix lies inside
                // the zone bounds and the ride has a start; otherwise the icon and text are
                // removed from the layout.
                imgLocation.setVisibility(View.VISIBLE);
                txtDistanceFromLocation.setVisibility(View.VISIBLE);
                double distanceToRide = ride.distanceTo(geoLocationManager.getCurrentLocationAsGeoPoint());
                this.txtDistanceFromLocation.setText(appContext.getString(R.string.navigation_at) + " " + Distances.format(distanceToRide));
            } else {
                imgLocation.setVisibility(View.GONE);
                txtDistanceFromLocation.setVisibility(View.GONE);
            }

            // Duration
            if (ride.duration > 0) {
                // A stored duration above zero is shown as is; zero or negative falls through to
                // an estimate.
                this.txtDuration.setText(Durations.format(ride.duration, false));
            } else {
                // With no stored duration, the travel time is computed from the ride distance at
                // the average speed of the BEGINNER profile, then formatted as hours.
                this.txtDuration.setText(Durations.formatHours(Itineraries.getTimeToTravel(ride.distance, ItineraryBikeProfileUtils.getAverageSpeed("BEGINNER")), true));
            }

            // Photo
            if (ride.hasPhoto()) {
                this.layRidePhoto.setVisibility(View.VISIBLE);
                // The full URL is the server photo prefix from resources followed by the ride's
                // main thumbnail path.
                String url = appContext.getString(R.string.url_server_photos) + ride.getMainPhotoThumbnail();
                imageLoader.with(uiContext).load(url).into(imgRide, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // On a failed load the photo area keeps its space but shows nothing,
                        // unlike GONE when the ride has no photo at all.
                        layRidePhoto.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                this.layRidePhoto.setVisibility(View.GONE);
            }
        } else if (ride != null) {
            // Reached when a ride is set but the widgets are not bound yet, so nothing is drawn.
            Logs.warn(this, "not display : " + ride.title);
        }
    }

    public void onCardClick() {
        if (ride.geometry_condensed == null) {
            // A ride without condensed geometry is replaced by the repository copy fetched by id,
            // and that copy is what gets posted.
            ride = rideRepository.get(ride.id);
        }
        Logs.debug(this, "ride: " + ride);
        // The root fragment event is posted before the selection event carrying the ride.
        bus.post(new ShowRootFragmentEvent());
        bus.post(new OnRideSelectedEvent(this.ride));
    }

    public void setRide(Ride ride, boolean displayStartAndArrival) {
        this.displayStartAndArrival = displayStartAndArrival;
        // A null ride leaves the previous ride and display untouched, though the start and arrival
        // flag has already been updated.
        if (ride != null) {
            this.ride = ride;
            this.displayInformations();
        }
    }
}
