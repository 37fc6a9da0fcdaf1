/*
 * Shows a bike parking in the map's sliding panel and lets the user act on it. setParking stores
 * the parking, clears any previous address and calls init. init fills the capacity line and either
 * shows the cached address or starts reverseGeocode, and a successful lookup stores the address
 * and calls init again so the panel shows it. The three click handlers open an itinerary starting
 * at the parking, share it, or request routes from the current location to the parking; the last
 * one is also reached through the bus when the floating parking button is pressed. Views are
 * bound, and the threading annotations applied, by the MapMainSlidingParkingView_ subclass.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

/**
 * Fiche de parking vélo.
 */
@EViewGroup(R.layout.view_map_sliding_parkings)
public class MapMainSlidingParkingView extends BaseRelativeLayout {


    // #####################################################
    //
    // ATTRIBUTES
    //
    // #####################################################


    // #####################################################
    // Injected fields
    // #####################################################

    @Inject
    protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;

    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;

    @Inject
    protected ItineraryClient itineraryClient;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected Analytics analytics;

    // #####################################################
    // UI fields
    // #####################################################

    @ViewById
    protected TextView txtAddress;

    @ViewById
    protected TextView txtCapacity;

    @ViewById
    protected TextView txtLoader;

    @ViewById
    protected ViewGroup layActions;

    // #####################################################
    // Members
    // #####################################################

    private BikeParking parking;

    /**
     * Address of the current parking as returned by reverse geocoding. Null or empty means it is
     * not yet known, which makes init start a lookup.
     */
    private String      address;

    // #####################################################
    //
    // MAIN METHODS
    //
    // #####################################################

    public MapMainSlidingParkingView(Context context) {
        super(context);
    }

    public MapMainSlidingParkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingParkingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs after the views are bound and again after every setParking or successful lookup. It
     * does nothing while no parking is set, so inflating before a parking is chosen leaves the
     * panel untouched.
     */
    @AfterViews
    @UiThread
    public void init() {
        Logs.debug(this, "init");
        if (parking != null) {
            analytics.view("ParkingSlideUp");

            // Informations sur la capacité
            txtCapacity.setVisibility(parking.capacity == 0 ? GONE : VISIBLE);
            // Capacity is hidden when it is zero. For a sheltered parking with a capacity of 12,
            // the text is the bss_capacity string, " : 12 ", the common_spaces string, a line
            // break, then the common_sheltered string.
            txtCapacity.setText(
                    appContext.getString(R.string.bss_capacity) + " : " + parking.capacity + " " + appContext.getString(R.string.common_spaces) + "\n" + (parking.isSheltered ? appContext.getString(R.string
                            .common_sheltered) : appContext.getString(R.string.common_not_sheltered)));

            //
            // Adresse
            //
            if (Strings.isNullOrEmpty(address)) {
                // The loading text stays until the lookup either succeeds and init runs again, or
                // fails and displayUnknownAddress replaces it.
                txtAddress.setText(R.string.loading);
                reverseGeocode();
            } else {
                txtAddress.setText(address);
            }
        }
    }

    @Background
    public void reverseGeocode() {

        // Runs off the main thread through the generated subclass and reads the parking at the
        // moment it runs. The result is applied through init or displayUnknownAddress, both of
        // which the subclass moves back to the UI thread.
        reverseGeocodingClient.reverseGeocode(parking.latitude, parking.longitude, new NornetorCallback<GeoAddress>() {

            @Override
            public void onFailure(ClientFailure failure) {
                displayUnknownAddress();
            }

            @Override
            public void onSuccess(GeoAddress geoAddress) {
                address = geoAddress.address;
                init();
            }
        });
    }

    @Click(R.id.btnDeparture)
    public void itineraryFromHere() {
        analytics.click("AddressSlideUpItineraryFromHere");

        // Check si internet est dispo
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);

        } else {
            // The parking becomes the start point of a new itinerary screen, labelled with the
            // common_parking string.
            GeoAddress departure = new GeoAddress(appContext.getString(R.string.common_parking), parking.getPoint());

            // Afficher l'itinéraire
            bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(departure).build()));

        }
    }

    @Click(R.id.btnShare)
    public void share() {
        analytics.click("AddressSlideUpShare");

        // Check si internet est dispo
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);

        } else {
            // The address may still be null here if reverse geocoding has not finished or has
            // failed.
            IncentiveUtils.launchShareParking(uiContext, parking, address);
        }

    }

    //
    // A PARKING
    //
    @Click(R.id.txtItineraries)
    public void goToParking() {
        // Passes a null event. The event argument is never read, so a tap and a bus event take the
        // same path.
        goToParking(null);
    }

    @UiThread
    @Subscribe
    public void goToParking(OnFabParkingClickedEvent event) {
        try {

            analytics.click("AddressSlideUpItinerary");

            // Check si internet est dispo
            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);

            } else {

                // Position actuelle
                GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
                // Without a known position no request is built and the loader is never shown, so
                // there is nothing to hide.
                if (currentLocation == null) {
                    Toasts.warn(uiContext, R.string.common_current_location_not_known);

                } else {

                    // Loader
                    showLoader();

                    // Position destination
                    GeoAddress departure = new GeoAddress(appContext.getString(R.string.common_parking), parking.getPoint());
                    // Although named departure, this is the second waypoint, so the parking is the
                    // end of the route. It carries the resolved address when one is known, and
                    // otherwise only the common_parking label and the parking's point.
                    if (!Strings.isNullOrEmpty(address)) {
                        departure.setAddress(address);
                    }

                    // Construire la requête
                    ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                            .waypoints(Arrays.asList(
                                    ItineraryWaypoints.fromGeoAddress(appContext, currentLocation),
                                    ItineraryWaypoints.fromGeoAddress(appContext, departure)
                            ))
                            .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));

                    // Add Bike Information from user profile
                    if (AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable() && accountManager.isUserConnected() &&
                            accountManager.getUser() != null) {
                        // Reached only when the BIKE mode is available, the account manager is
                        // available and a connected user exists. Bike speed, type and profile are
                        // then added only if that user has parameters; otherwise the request
                        // carries no bike preferences.
                        User user = accountManager.getUser();
                        if (user.getParameters() != null) {
                            builder.bikeAverageSpeed(user.getParameters().getAverageSpeed());
                            builder.bikeType(user.getParameters().getBikeType());
                            builder.bikeProfile(user.getParameters().getProfile());
                        }
                    }
                    // The request is saved to history before the web call, so it is recorded even
                    // when loading the itineraries fails.
                    ItineraryRequest itineraryRequest = builder.build();

                    // Ajouter l'itinéraire à l'historique
                    itineraryRequestHistoryRepository.add(itineraryRequest);

                    // Appel webservice
                    itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {

                        // Both callbacks hide the loader first. On success, the itineraries are
                        // posted on the bus as a ShowItinerariesEvent for whatever displays them.
                        @Override
                        public void success(List<Itinerary> itineraries) {
                            hideLoader();
                            bus.post(new ShowItinerariesEvent(itineraries));
                        }

                        @Override
                        public void failure(Response originalResponse, Throwable throwable) {
                            hideLoader();
                            displayToast(appContext.getString(R.string.error_unknown));
                        }
                    });
                }
            }
        } catch (RequestBuidlerException e) {
            // The loader may already be showing when building the request fails, which is why this
            // handler hides it.
            ExceptionsHandler.handle(e);
            hideLoader();
        }
    }

    @UiThread
    public void displayUnknownAddress() {
        txtAddress.setText(R.string.unknown_address);
    }

    public void setParking(BikeParking parking) {
        // Clearing the address before init forces a fresh reverse geocode, so the previous
        // parking's address is never shown for the new one.
        address = null;
        this.parking = parking;
        init();
    }
}
