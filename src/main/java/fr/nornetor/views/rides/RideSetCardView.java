/*
 * Shows one RideSet as a card with its title, total distance, number of steps, an icon and the
 * distance from the user's position to the closest ride of the set. Rendering waits until both the
 * title widget and the ride set exist. The nearest-ride lookup then runs in a background
 * AsyncTask, which writes its result into the location widgets on the UI thread. A click posts an
 * event to show the root fragment, then one carrying the ride set read again from the repository
 * by id.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.geovelotours.R;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RideSetCardView extends BaseCardView {

    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected RideSetRepository rideSetRepository;
    @Inject
    protected RideRepository rideRepository;
    @Inject
    protected Picasso imageLoader;

    protected ProgressBar pgbWaiter;
    protected ImageView imgRideSet;
    protected TextView txtRideSet;
    protected TextView txtNbSteps;
    protected TextView txtDistance;
    protected TextView txtDistanceFromLocation;
    protected ImageView imgLocation;
    protected ViewGroup layRideSetPhoto;

    protected RideSet rideSet;

    public RideSetCardView(Context context) {
        super(context);
    }

    public RideSetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSetCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        Logs.method(this);
        // The card stays hidden until a ride set is available for displayInformations.
        this.setVisibility(View.INVISIBLE);
        displayInformations();
    }

    public void displayInformations() {
        if (txtRideSet != null && rideSet != null) {
            // The step count is the size of the rides list, so a set of 4 rides shows "4" followed
            // by the steps string; every successful render also starts a new nearest-ride task.
            this.setVisibility(View.VISIBLE);
            // RideSet title
            this.txtRideSet.setText(rideSet.title);

            // Distance
            this.txtDistance.setText(Distances.format(rideSet.distance));

            // Number of steps
            this.txtNbSteps.setText(rideSet.rides.size() + " " + appContext.getString(R.string.common_steps));

            // Photo
            if (rideSet.hasIcon()) {
                this.layRideSetPhoto.setVisibility(View.VISIBLE);
                // The full URL is the server photo prefix from resources followed by the set's
                // icon path.
                String url = appContext.getString(R.string.url_server_photos) + rideSet.icon;
                imageLoader.with(uiContext).load(url).into(imgRideSet, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The progress bar is hidden only after a successful load; on error the
                        // whole photo area is made invisible instead.
                        pgbWaiter.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        layRideSetPhoto.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                // Without an icon the photo area is removed from the layout entirely.
                this.layRideSetPhoto.setVisibility(View.GONE);
            }

            // Calculate nearest ride and update distance
            new LoadNearestRideDistance(this.uiContext, this.rideSet, this.geoLocationManager, this.rideRepository, this.txtDistanceFromLocation, this.imgLocation).execute();
        }
    }

    public void onCardClick() {
        Logs.debug(this, "rideSet: " + rideSet);
        bus.post(new ShowRootFragmentEvent());
        // The event carries the repository's copy of the set fetched by id, not the instance held
        // by this card.
        bus.post(new OnRideSetSelectedEvent(this.rideSetRepository.get(this.rideSet.id)));
    }

    public void setRideSet(RideSet rideSet) {
        // A null ride set is ignored, so the card keeps showing the previous one.
        if (rideSet != null) {
            this.rideSet = rideSet;
            this.displayInformations();
        }
    }

    /**
     * Finds, off the UI thread, the ride of the set nearest the current location and shows the
     * distance to it. The two widgets are held through weak references so a pending task does not
     * keep a discarded card's views alive; the context, set, manager and repository are held
     * strongly. The String parameters are not read.
     */
    private static class LoadNearestRideDistance extends AsyncTask<String, Void, Ride> {
        private final RideRepository rideRepository;
        private final GeoLocationManager geoLocationManager;
        private final Context uiContext;
        private final RideSet rideSet;
        private final WeakReference<TextView> txtDistanceFromLocationReference;
        private final WeakReference<ImageView> imgLocationReference;

        public LoadNearestRideDistance(Context uiContext, RideSet rideSet, GeoLocationManager geoLocationManager, RideRepository rideRepository, TextView txtDistanceFromLocation, ImageView imgLocation) {
            this.txtDistanceFromLocationReference = new WeakReference<>(txtDistanceFromLocation);
            this.imgLocationReference = new WeakReference<>(imgLocation);
            this.rideRepository = rideRepository;
            this.geoLocationManager = geoLocationManager;
            this.uiContext = uiContext;
            this.rideSet = rideSet;
        }

        @Override
        protected Ride doInBackground(String... params) {
            // The repository is given the set's ride ids, the current position and 1 as the last
            // argument; the first ride returned is kept, and an empty list yields null.
            List<Ride> rides = this.rideRepository.orderByLocation(this.rideSet.ridesId, this.geoLocationManager.getCurrentLocationAsGeoPoint(), 1);
            return rides.size() > 0 ? rides.get(0) : null;
        }

        @Override
        protected void onPostExecute(Ride ride) {
            final TextView txtDistanceFromLocation = txtDistanceFromLocationReference.get();
            final ImageView imgLocation = imgLocationReference.get();
            // When the text view has been collected, the result is dropped without touching any
            // widget.
            if (txtDistanceFromLocation != null) {
                // The location fix is checked again on the UI thread before measuring; with no
                // ride or no fix both the icon and the text are removed from the layout.
                if (ride != null && geoLocationManager.hasGeoLocation()) {
                    double distanceToRide = ride.distanceTo(geoLocationManager.getCurrentLocationAsGeoPoint());
                    txtDistanceFromLocation.setText(Distances.format(distanceToRide));
                    imgLocation.setVisibility(View.VISIBLE);
                    txtDistanceFromLocation.setVisibility(View.VISIBLE);
                } else {
                    imgLocation.setVisibility(View.GONE);
                    txtDistanceFromLocation.setVisibility(View.GONE);
                }
            }
        }
    }

}
