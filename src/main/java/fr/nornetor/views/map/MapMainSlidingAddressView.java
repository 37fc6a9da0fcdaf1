/*
 * Drives the sliding panel that shows one map address and the actions on it. setAddress stores the
 * address, drops any matched saved place and calls init. init fills the address and city labels,
 * starts a reverse geocode when the address needs one, and matches the address against the user's
 * saved places to set the favorite icon and edit button. Click handlers start an itinerary from
 * here, share, add, remove or rename a saved place, or compute itineraries from the current
 * location to the address; each needs network access, and the saved place handlers re-run init
 * after the server replies. Two bus events, a reverse geocoding result and a floating button
 * click, feed into the same paths.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.events.OnReverseGeocodingSuccessEvent;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.userplaces.webservices.events.AddUserPlaceFailedException;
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
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

/**
 * Holds three pieces of state of its own: the shown address, its matched saved place and the
 * itinerary loader dialog. The view fields below are assigned from the layout by the subclass in
 * MapMainSlidingAddressView_ before its first init call.
 */
public class MapMainSlidingAddressView extends BaseRelativeLayout {


    @Inject
    protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;

    @Inject
    protected UserPlaceRepository userPlaceRepository;

    @Inject
    protected UserPlaceManager userPlaceManager;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected UserPlaceClient userPlaceClient;

    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;

    @Inject
    protected ItineraryClient itineraryClient;

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected Analytics analytics;

    protected TextView txtAddress;

    protected TextView txtCity;

    protected TextView txtLoader;

    protected ViewGroup layActions;

    protected ImageView imgFavorite;

    protected View btnEdit;

    protected View btnSave;

    /**
     * Current address. It is null until setAddress or a reverse geocoding event sets it, and while
     * it is null init only sets button visibility.
     */
    private GeoAddress address;
    /**
     * Saved place matching address, or null. setAddress and a successful removal clear it. init
     * fills it by recognition only when it is null and the base data flag is set, so a value
     * already held survives later init calls.
     */
    private UserPlace userPlace;
    /**
     * Dialog shown while itineraries are computed, kept here so hideLoader can dismiss it later.
     */
    private Dialog loader;


    /***********************************************************************************************
     *
     * Constructors
     *
     **********************************************************************************************/

    public MapMainSlidingAddressView(Context context) {
        super(context);
    }

    public MapMainSlidingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /***********************************************************************************************
     *
     * Main Method
     *
     **********************************************************************************************/

    public void init() {
        Logs.debug(this, "init");

        // Button visibility is set before the address check, so it is correct even when address is
        // null. Save depends only on saved places being available; edit also needs a matched
        // place.
        btnSave.setVisibility(userPlaceManager.isAvailable() ? VISIBLE : GONE);
        btnEdit.setVisibility(userPlaceManager.isAvailable() && userPlace != null ? VISIBLE : GONE);

        if (address != null) {
            analytics.view("AddressSlideUp");

            // Only the first two comma-separated parts are used. For example, "12 Rue Nationale,
            // Tours, France" puts "12 Rue Nationale" in the address label and " Tours" (leading
            // space kept) in the city label. A first part over 30 characters leaves the city
            // blank, and an address without a comma goes whole into the address label.
            if (address.hasAddress()) {
                String[] addressArray = address.getAddress().split(",");
                if (addressArray.length > 1) {
                    txtAddress.setText(Html.fromHtml(addressArray[0]));
                    if (addressArray[0].length() > 30) {
                        txtCity.setText("");
                    } else {
                        txtCity.setText(addressArray[1]);
                    }
                } else {
                    txtAddress.setText(address.getAddress());
                    txtCity.setText("");
                }
            }

            // When a lookup starts, the labels show the loading text until the callback in
            // reverseGeocode calls init again. Offline, the address label shows an error text
            // instead and no lookup is made.
            if (address.needReverseGeocoding(appContext)) {
                if (Internet.isAvailable(appContext)) {
                    displayLoading();
                    reverseGeocode();
                } else {
                    txtAddress.setText(R.string.common_error_internet_not_available_feature);
                }
            }

            if (userPlaceManager.isAvailable()) {

                // Recognition against stored places only runs once the preferences flag says base
                // data has been loaded; otherwise userPlace stays null and the icon shows the
                // empty state.
                if (userPlace == null && Prefs.getBoolean(appContext, "base_data_loaded")) {
                    userPlace = userPlaceRepository.recognize(address);
                }

                Logs.debug(this, "user place recognized:" + userPlace);

                imgFavorite.setImageResource(userPlace != null ? R.drawable.ic_favorite : R.drawable.ic_favorite_empty);
                btnEdit.setVisibility(userPlace == null ? GONE : VISIBLE);

                // A titled saved place overrides the text set above: its title goes in the address
                // label and its stored address in the city label.
                if (this.userPlace != null && !Strings.isNullOrEmpty(this.userPlace.title)) {
                    txtAddress.setText(this.userPlace.title);
                    txtCity.setText(this.userPlace.address);
                }
            }

        }
    }


    /***********************************************************************************************
     *
     * REVERSE GEOCODING
     *
     **********************************************************************************************/

    public void reverseGeocode() {
        Logs.method(this);
        // Looks up the current coordinates. A non-null result replaces only the address text of
        // the existing object, keeping its coordinates, before init redraws the labels.
        reverseGeocodingClient.reverseGeocode(address.getLatitude(), address.getLongitude(), new NornetorCallback<GeoAddress>() {
            @Override
            public void onSuccess(GeoAddress geoAddress) {
                if (geoAddress != null) {
                    MapMainSlidingAddressView.this.address.setAddress(geoAddress.address);
                }
                init();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // On failure only the loader is hidden; init is not re-run.
                hideLoader();
            }
        });
    }

    /***********************************************************************************************
     *
     * Click Listeners
     *
     **********************************************************************************************/

    public void itineraryFromHere() {
        analytics.click("AddressSlideUpItineraryFromHere");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            // Opens the itinerary screen with this address filled in as the departure.
            bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(this.address).build()));
        }
    }

    public void share() {
        analytics.click("AddressSlideUpShare");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            IncentiveUtils.launchShareAddress(uiContext, this.address);
        }
    }

    /**
     * Decides among four cases. Offline, it shows a notice. For a signed-out user it asks for
     * sign-in and calls itself again once authenticated. A matched place is removed. Otherwise the
     * user is prompted for a title and a new place is built from the address.
     */
    public void updateFavorite() {
        analytics.click("AddressSlideUpShare");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else if (!accountManager.isUserConnected()) {
            Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                @Override
                public void onUserAuthenticated() {
                    updateFavorite();
                }
            });
        } else if (userPlace != null) {
            userPlaceClient.removeUserPlace(userPlace, new NornetorCallback<UserPlace>() {
                @Override
                public void onSuccess(UserPlace object) {
                    // Clearing userPlace lets init recompute the icon and edit button; the refresh
                    // event tells other subscribers that the saved places changed.
                    userPlace = null;
                    init();
                    bus.post(new ForceRefreshUserPlacesEvent());
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    Toasts.error(uiContext, R.string.error_unknown);
                }
            });
        } else {
            Dialogs.input(uiContext, appContext.getString(R.string.common_title_enter), "", appContext.getString(R.string.common_validate), new Dialogs.DialogInputListener() {
                @Override
                public void onInputValidated(String input) {
                    // An empty or null title ends the add with nothing sent.
                    if (!Strings.isNullOrEmpty(input)) {
                        UserPlace place = UserPlace.fromGeoAddress(address);
                        place.title = input;
                        userPlaceClient.addUserPlace(place, new NornetorCallback<UserPlace>() {
                            @Override
                            public void onSuccess(UserPlace object) {
                                // userPlace is not set from the reply here, so init re-runs with
                                // it null and the icon comes from recognition against the
                                // repository.
                                init();
                                bus.post(new ForceRefreshUserPlacesEvent());
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                ExceptionsHandler.handle(new AddUserPlaceFailedException(failure));
                                Toasts.error(uiContext, R.string.error_unknown);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Renames the matched saved place. The edit button that calls this is visible only when
     * userPlace is set, and the current title is offered as the dialog's starting text.
     */
    public void updateFavoriteTitle() {

        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            Dialogs.input(uiContext, appContext.getString(R.string.common_title_enter), userPlace.title, appContext.getString(R.string.common_validate), new Dialogs.DialogInputListener() {
                @Override
                public void onInputValidated(String input) {
                    if (!Strings.isNullOrEmpty(input)) {
                        // The title is changed on the held object before the request; on success
                        // the place returned by the server replaces it.
                        userPlace.title = input;
                        userPlaceClient.updateUserPlace(userPlace, new NornetorCallback<UserPlace>() {
                            @Override
                            public void onSuccess(UserPlace object) {
                                userPlace = object;
                                bus.post(new ForceRefreshUserPlacesEvent());
                                init();
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                Toasts.error(uiContext, R.string.error_unknown);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * A reverse geocoding result from the bus replaces the whole address object but, unlike
     * setAddress, keeps userPlace.
     */
    @Subscribe
    public void onReverseGeocodeAddress(OnReverseGeocodingSuccessEvent event) {
        if (event.geoAddress != null) {
            address = event.geoAddress;
            init();
        }
    }

    /**
     * Click entry point that passes a null event to the bus handler below, which never reads its
     * argument.
     */
    public void navigateToAddress() {
        this.navigateToAddress(null);
    }

    @Subscribe
    public void navigateToAddress(OnFabAddressClickedEvent event) {
        analytics.click("AddressSlideUpItinerary");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            if (this.address != null) {
                // The route starts from the device position. When no position is known, only a
                // warning is shown and nothing is computed.
                GeoAddress myLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
                if (myLocation == null) {
                    Toasts.warn(uiContext, R.string.common_current_location_not_known);
                } else {
                    displayLoader();
                    txtCity.setText(R.string.calculating);

                    // Two waypoints in order, current position first and then this address, with
                    // the transport modes the app allows.
                    ItineraryRequest.Builder builder  = new ItineraryRequest.Builder().waypoints(Arrays.asList(
                    ItineraryWaypoints.fromGeoAddress(appContext, myLocation),
                    ItineraryWaypoints.fromGeoAddress(appContext, address))
                    )
                    .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));
                    // bike settings taken from the connected user's parameters
                    if(AvailableTransportModes.isAvailable(appContext, "BIKE")
                            && accountManager.isAvailable() && accountManager.isUserConnected()
                            && accountManager.getUser() != null) {
                        User u = accountManager.getUser();
                        // Bike speed, type and profile are only added when the user has
                        // parameters; otherwise they are left unset on the builder.
                        if(u.getParameters() != null) {
                            builder.bikeAverageSpeed(u.getParameters().getAverageSpeed());
                            builder.bikeType(u.getParameters().getBikeType());
                            builder.bikeProfile(u.getParameters().getProfile());
                        }
                    }

                    ItineraryRequest request;
                    // A build failure is reported and shown in the address label, and the method
                    // returns before anything is stored or sent.
                    try {
                        request = builder.build();
                    } catch (RequestBuidlerException e) {
                        ExceptionsHandler.handle(e);
                        displayError();
                        hideLoader();
                        return;
                    }

                    // The request goes into history before loading starts, so it is recorded even
                    // when loading fails.
                    itineraryRequestHistoryRepository.add(request);

                    itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
                        @Override
                        public void success(List<Itinerary> itineraries) {
                            // Results go to whichever subscriber handles ShowItinerariesEvent;
                            // this view only closes its loader.
                            bus.post(new ShowItinerariesEvent(itineraries));
                            hideLoader();
                        }

                        @Override
                        public void failure(Response response, Throwable throwable) {
                            Logs.debug(this, "failure: " + throwable.getMessage());
                            displayError();
                            hideLoader();
                        }
                    });

                }

            }
        }
    }


    /***********************************************************************************************
     *
     * Other Methods
     *
     **********************************************************************************************/

    public void displayLoading() {
        txtAddress.setText(R.string.loading);
        txtCity.setText("");
    }

    public void displayLoader() {
        try {
            // Exceptions from creating the dialog are reported instead of thrown, and in that case
            // loader keeps its previous value.
            loader = Dialogs.loader(uiContext);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void displayError() {
        try {
            txtAddress.setText(appContext.getString(R.string.itinerary_calculate_error));
            txtCity.setText("");
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void hideLoader() {
        // Dismisses only a dialog that exists and is still showing, so a second call, or a call
        // before displayLoader, does nothing.
        if (this.loader != null && this.loader.isShowing()) {
            this.loader.dismiss();
        }
    }

    /**
     * Main entry point for showing a new address. The previous matched place is dropped so init
     * recognizes a place for the new address.
     */
    public void setAddress(GeoAddress address) {
        this.address = address;
        Analytics.goal("SeeAnAddress");
        this.userPlace = null;
        init();
    }

    public GeoAddress getAddress() {
        return address;
    }

}
