/*
 * Shows a ride set in a sliding panel on the map: its title, description, formatted distance, step
 * count, an optional icon, and one card per ride. setRideSet sorts the set's compositions, looks
 * each ride up in the repository, stores both, then calls init. init fills the text views and
 * rebuilds the ride cards from scratch. The component fields are read by init but not assigned
 * here, so they must be bound before init runs with a ride set.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.comparators.RideSetCompositionComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.rides.adapters.RideCardsAdapter;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * View that display the RideSet information
 */
public class MapMainSlidingRideSetView extends BaseLinearLayout {
    @Inject protected Picasso imageLoader;
    @Inject protected RideRepository rideRepository;
    @Inject protected Analytics analytics;

    // --------------------
    // Components
    // --------------------
    protected ImageView imgIcon;
    protected TextView txtTitle;
    protected TextView txtDescription;
    protected TextView txtNbSteps;
    protected TextView txtDistance;
    protected ViewGroup layRidesList;

    // --------------------
    // Attributes
    // --------------------
    private RideSet rideSet;
    /**
     * Rides resolved from the set's compositions, in sorted composition order; this list can be
     * shorter than rideSet.rides when a lookup fails.
     */
    private List<Ride> rides;

    // --------------------
    // Constructors
    // --------------------
    public MapMainSlidingRideSetView(Context context) {
        super(context);
    }

    public MapMainSlidingRideSetView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MapMainSlidingRideSetView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    // --------------------
    // Components init
    // --------------------
    public void init() {
        Logs.method(this);

        // With no ride set, init changes nothing, so the panel keeps whatever it showed last.
        if (rideSet != null) {
            txtTitle.setText(rideSet.title);
            txtDescription.setText(rideSet.description);
            txtDistance.setText(Distances.format(rideSet.distance));
            // Counts compositions, not resolved rides. For example, 5 compositions with one
            // unknown ride shows "5" steps but only 4 cards.
            txtNbSteps.setText(rideSet.rides.size() + " " + appContext.getString(R.string.common_steps));
            // Icone
            if (Internet.isAvailable(appContext) && rideSet.hasIcon()) {
                imgIcon.setVisibility(VISIBLE);
                // The photo URL is the server photo base string followed by the icon path.
                imageLoader.with(uiContext).load(appContext.getString(R.string.url_server_photos) + rideSet.icon).into(imgIcon);
            } else {
                imgIcon.setVisibility(GONE);
            }

            //
            // Rides
            //
            layRidesList.removeAllViews();
            if (rides != null && rides.size() > 0) {
                // The adapter only builds views here; passing a null convertView to getView
                // creates a fresh card for each index.
                RideCardsAdapter rideAdapter = new RideCardsAdapter(uiContext, rides, true);
                for (int numStep = 0; numStep < rides.size(); numStep++) {
                    layRidesList.addView(rideAdapter.getView(numStep, null, layRidesList));
                }
            }
        }
    }

    // --------------------
    // Events
    // --------------------
    public void showFullScreenPhoto() {
        // Same check as the icon's visibility in init, so the full-screen photo opens only when
        // the icon could be shown.
        if (Internet.isAvailable(appContext) && rideSet.hasIcon()) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, rideSet.title, rideSet.getPhoto());
        }
    }

    // --------------------
    // Methods
    // --------------------
    public void setRideSet(RideSet rideSet) {
        // If we display a different ride, RAZ the data
        if (this.rideSet == null || rideSet.id != this.rideSet.id) {
            this.rideSet = null;
            rides = null;
        }

        this.rideSet = rideSet;

        // Get the rides
        rides = new ArrayList<>();
        // Sorts the caller's RideSet list in place, so the passed object is changed too and the
        // cards follow this order.
        Collections.sort(rideSet.rides, new RideSetCompositionComparator());
        for (RideSetComposition rideComposition : rideSet.rides) {
            Ride retrievedRide = rideRepository.get(rideComposition.rideId);
            // Compositions whose ride is not in the repository are skipped, with no card and no
            // error.
            if (retrievedRide != null) {
                rides.add(retrievedRide);
            }
        }

        // Renders again right away, so each call to setRideSet refreshes the panel.
        init();
    }
}
