/*
 * A sliding panel that shows one bike-sharing station: its name, address, provider, bonus flag,
 * availability counts or capacity, and favorite state. It also offers actions to route from or to
 * the station, refresh the counts, list stations and toggle the favorite. setStation stores the
 * station and calls init, which draws the cached data and, when it is stale and the network is up,
 * asks the client for fresh counts with no callback. A matching
 * GetBikeStationAvailabilitySuccessEvent on the bus then replaces the station and redraws. The
 * private station field is shared by every method, and most of them read it without a null check,
 * so setStation must run first. The dialog field is shared between displayLoader and hideLoader.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class MapMainSlidingBikeStationView extends BaseRelativeLayout
{
	/*
	 * INJECTIONS
	 */
	@Inject
	protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
	@Inject
	protected BikeStationProviderRepository bssProviderRepository;
	@Inject
	protected BikeStationRepository bssRepository;
	@Inject
	protected UserBikeStationRepository userBikeStationRepository;
	@Inject
	protected BikeStationManager bssManager;
	@Inject
	protected ItineraryClient itineraryClient;
	@Inject
	protected UserBikeStationClient userBikeStationClient;
	@Inject
    protected GeoLocationManager geoLocationManager;
	@Inject
    protected BikeStationClient    bikeStationClient;
	@Inject
	protected AccountManager accountManager;
	@Inject
	protected Analytics analytics;

	/*
	 * VIEWS
	 */
	protected ViewGroup layAddress;
	protected TextView txtCapacityTitle;
	protected TextView txtCapacity;
	protected TextView txtFreeSlots;
	protected TextView txtFreeBikes;
	protected TextView txtName;
	protected TextView txtAddress;
	protected TextView txtProvider;
	protected TextView txtAvailabilitiesLastRefresh;
	protected ImageView viewVlsChart;
	protected ImageView imgBonus;
	protected ImageView imgFavorite;
	protected ImageView imgRefresh;

	/*
	 * ANIMATIONS
	 */
	// rotation
	protected Animation animRotation;

	/*
	 * VARIABLES
	 */
	private Dialog loader;

	/*
	 * DATA
	 */
	private BikeStation station;

	public MapMainSlidingBikeStationView(Context context) {
		super(context);
	}

	public MapMainSlidingBikeStationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapMainSlidingBikeStationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing until a station is set; draws the cached values first so the panel is filled
	 * even if the refresh never returns.
	 */
	public void init()
	{
		if(station != null)
		{
			analytics.view("BssSlideUp");
			displayLoading();
			loadAvailabilities();

			// Fetch availabilities if outdated
			if(!station.isUpToDate() && Internet.isAvailable(appContext))
			{
				// The null callback means the result is only picked up through
				// onAvailabilitiesUpdated.
				bikeStationClient.getAvailability(station, null);
			}
		}
	}

    /**
     * Requires a non-null station, and every view it touches must already be bound.
     */
    public void loadAvailabilities()
    {
		// Highlight low bike availability
		if(station.availableBikes < 5)
		{
			// Threshold is strict: 4 available bikes shows red, 5 shows the primary color.
			txtFreeBikes.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
		}
		else txtFreeBikes.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));

		txtName.setText(station.label);
		txtAddress.setText(Strings.isNullOrEmpty(station.address) ?
				appContext.getString(R.string.unknown_address) : station.address);
		imgBonus.setVisibility(station.isBonus ? View.VISIBLE : View.GONE);

		// Load provider
		BikeStationProvider provider = bssProviderRepository.getById(station.providerId);
		// With no provider found for station.providerId the provider line keeps whatever text it
		// had before.
		if (provider != null)
		{
			// Builds "station-word name bonus-word" with single spaces; a non-bonus station ends
			// with a trailing space.
			txtProvider.setText(appContext.getString(R.string.common_station) + ' ' +
                    provider.bssName + ' ' + (station.isBonus ? appContext.getString(R.string.bss_bonus) : ""));
		}

		// Refresh Availabilities chart
		String lastUpdated = appContext.getString(R.string.bss_availabilities_last_refresh);
		// Live counts are shown only when all three hold; a closed station always falls to the
		// capacity branch even with fresh data.
		if (Internet.isAvailable(appContext) && station.isUpToDate()
				&& station.status != BikeStation.Status.CLOSED)
		{
			// The "[UPDATED]" placeholder in the resource string is swapped for the elapsed time
			// since station.updated, and the result is prefixed with a separator.
			lastUpdated = "  -  " + lastUpdated.replace("[UPDATED]", DateTimes.toTimeSinceNow(station.updated));
			txtAvailabilitiesLastRefresh.setText(lastUpdated);

			txtCapacityTitle.setVisibility(View.GONE);
			txtCapacity.setVisibility(View.GONE);
			txtFreeSlots.setVisibility(View.VISIBLE);
			txtFreeBikes.setVisibility(View.VISIBLE);

			viewVlsChart.setImageResource(BikeStationAvailabilities.getImageResource(appContext, station));
			// Plural only above 1, so 0 and 1 both use the singular string: 0 slot, 1 slot, 2
			// slots.
			txtFreeSlots.setText(station.availablePlaces + " " +
					getResources().getString(station.availablePlaces > 1 ? R.string.slots : R.string.slot));
			txtFreeBikes.setText(station.availableBikes + " " +
					getResources().getString(station.availableBikes > 1 ? R.string.bikes : R.string.bike));
		}
		else
		{
			txtFreeSlots.setVisibility(View.GONE);
			txtFreeBikes.setVisibility(View.GONE);
			txtCapacityTitle.setVisibility(View.VISIBLE);
			txtCapacity.setVisibility(View.VISIBLE);
			// Capacity is derived as free places plus free bikes, for example 7 + 3 gives "10";
			// this also overwrites the loading text set by displayLoading.
			txtCapacity.setText("" + (station.availablePlaces + station.availableBikes));

			// Closed takes priority over stale in choosing the marker image and the status text.
			if(station.status == BikeStation.Status.CLOSED) {
				viewVlsChart.setImageResource(R.drawable.ic_marker_bike_station_closed);
				txtAvailabilitiesLastRefresh.setText("   " + appContext.getString(R.string.common_closed));
			}
			else {
				viewVlsChart.setImageResource(R.drawable.ic_marker_bike_station_not_up_to_date);
				txtAvailabilitiesLastRefresh.setText("");
			}
		}

		// Runs on every redraw so the heart icon follows the repository state after each
		// availability update.
		updateFavoriteDisplay();
    }

	public void displayLoading() {
		// Only txtCapacity gets the loading text; in the live-counts branch that view is hidden,
		// so the text stays but is not visible.
		txtCapacity.setText(R.string.loading);
	}

	@Subscribe
	public void onAvailabilitiesUpdated(GetBikeStationAvailabilitySuccessEvent event)
	{
		// Check if this station is concerned
		if (station != null && station.id.equals(event.station.id))
		{
			// The incoming station replaces the whole object, not only its counts, so every field
			// drawn afterwards comes from the event.
			station = event.station;
			loadAvailabilities();
		}
	}

	public void showBonus() {
		Dialogs.notify(uiContext, appContext.getString(R.string.common_station) + " "
				+ appContext.getString(R.string.bss_bonus));
	}

	public void itineraryFromHere()
	{
		analytics.click("BssSlideUpItineraryFromHere");
		analytics.bikeStation(Analytics.TrackedObjectAction.GoFrom, station.label, station.id);
		// Show itinerary fragment
		GeoAddress departure = new GeoAddress(station.label, station.latitude, station.longitude);
		// The station id rides along with the departure so the itinerary screen can tell it is a
		// station and not a plain address.
		departure.setIdBikeStation(station.id);
		bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().departure(departure).build()));
	}

	public void refresh()
	{
		if(!Internet.isAvailable(appContext)) {
			Dialogs.notifyInternetNeeded(uiContext);
		}
		else {
			// The spin starts before the request and is not stopped anywhere in this class.
			imgRefresh.startAnimation(animRotation);

			if(Internet.isAvailable(appContext)) {
				bikeStationClient.getAvailability(station, null);
			}
		}
	}

	public void listStations() {
		analytics.click("BssSlideUpStationsList");
		bus.post(new ShowRootPlusFragmentEvent(BikeStationsListFragment_.builder().build()));
	}

	public void goToStation() {
		// Overload without an event so click handlers can call the same code the floating button
		// reaches through the bus.
		goToStation(null);
	}

	@Subscribe
	public void goToStation(OnFabBssClickedEvent event)
	{
		// The click is logged even when no station is set and nothing else happens.
		analytics.click("BssSlideUpItinerary");

		if (station != null)
		{
			analytics.bikeStation(Analytics.TrackedObjectAction.GoTo, station.label, station.id);

            // Routing needs a known position; without one the user gets a warning and no loader or
            // request is started.
            GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
            if (currentLocation == null)
            {
                Toasts.warn(uiContext, R.string.common_current_location_not_known);
            }
            else
            {
				// Shown before the build so every exit path below must call hideLoader.
				displayLoader();

                // Two waypoints in order, current location then the station, with shared bikes as
                // the bike type.
                ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                                                    .bikeType("SHARED")
                                                    .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext))
                                                    .waypoints(Arrays.asList(new Waypoint[]{ItineraryWaypoints.fromGeoAddress(appContext, currentLocation),
                                                                                ItineraryWaypoints.fromGeoAddress(appContext, station.toGeoAddress())}));
                
				// Personalize cycle average speed and profile for connected user
				if(AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable()
						&& accountManager.isUserConnected() && accountManager.getUser() != null)
				{
					// Speed and profile are added only when bike mode is allowed and a connected
					// user with parameters exists; otherwise the builder keeps its defaults.
					User user = accountManager.getUser();
					if(user.getParameters() != null)
					{
						builder.bikeAverageSpeed(user.getParameters().getAverageSpeed());
						builder.bikeProfile(user.getParameters().getProfile());
					}
				}

				// Request itineraries
                ItineraryRequest itineraryRequest;
                try {
                	// On a builder error the method hides the loader and returns, so nothing is
                	// saved to history and no request is sent.
                	itineraryRequest = builder.build(); 
                } catch(RequestBuidlerException e) {
                	ExceptionsHandler.handle(e);
                	hideLoader();
                	return;
                }

				// The request is recorded before sending, so it stays in history even if loading
				// later fails.
				itineraryRequestHistoryRepository.add(itineraryRequest);

				itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>()
				{
					@Override
					public void success(List<Itinerary> itineraries)
					{
						// Success hands the whole list to whoever shows itineraries, then closes
						// the loader.
						MapMainSlidingBikeStationView.this.bus.post(new ShowItinerariesEvent(itineraries));
						MapMainSlidingBikeStationView.this.hideLoader();
					}

					@Override
					public void failure(Response response, Throwable error)
					{
						// Failure logs the error message, tells the user, and closes the loader so
						// the screen is not left blocked.
						Logs.warn(this, error.getMessage());
						Toasts.error(MapMainSlidingBikeStationView.this.uiContext, R.string.itinerary_calculate_error);
						MapMainSlidingBikeStationView.this.hideLoader();
					}
				});
            }
		}
	}

	public void updateFavorite()
	{
		// The click is logged before the network and account checks, so blocked attempts are
		// counted too.
		analytics.click("BssSlideUpFavorite");
		if(!Internet.isAvailable(appContext)) {
			Dialogs.notifyInternetNeeded(uiContext);
		}
		else if(!accountManager.isUserConnected()) {
			// After a successful login the listener calls updateFavorite again, so the toggle
			// resumes without a second tap.
			Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
				@Override
				public void onUserAuthenticated() {
					updateFavorite();
				}
			});
		}
		else
		{
			// A local dialog, separate from the loader field, closed only by the callbacks below.
			final Dialog loader = Dialogs.loader(uiContext);

			// The current repository state picks the direction: a favorite is removed, anything
			// else is added.
			if(userBikeStationRepository.isFavorite(station.id)) {
				// Remove favorite
				userBikeStationClient.removeUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>()
				{
					@Override
					public void onSuccess(UserBikeStation object) {
						updateFavoriteDisplay();
						loader.dismiss();
					}

					@Override
					public void onFailure(ClientFailure failure) {
						Toasts.error(uiContext, R.string.error_unknown);
						loader.dismiss();
					}
				});
			}
			else {
				// Add favorite
				userBikeStationClient.addUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>()
				{
					@Override
					public void onSuccess(UserBikeStation object) {
						updateFavoriteDisplay();
						loader.dismiss();
					}

					@Override
					public void onFailure(ClientFailure failure) {
						Toasts.error(uiContext, R.string.error_unknown);
						loader.dismiss();
					}
				});
			}

			// Runs at once, before either callback, so it shows the state as it is while the
			// request is pending; onSuccess refreshes the icon again.
			updateFavoriteDisplay();
		}
	}

	public void updateFavoriteDisplay()
	{
		// Reads the repository on every call and assumes a non-null station.
		if(userBikeStationRepository.isFavorite(station.id)) {
			imgFavorite.setImageResource(R.drawable.ic_favorite);
		}
		else {
			imgFavorite.setImageResource(R.drawable.ic_favorite_empty);
		}
	}

	public void displayLoader() {
		// Replaces the stored reference, so hideLoader can close only the dialog made by the
		// latest call.
		loader = Dialogs.loader(uiContext);
	}

	@Override
	public void hideLoader()
	{
		// Safe to call before any loader exists or after it was closed, because it checks both
		// null and isShowing first.
		if(loader != null && loader.isShowing()) {
			loader.dismiss();
		}
	}

	public void setStation(BikeStation station) {
		// A null station is ignored and the previous one stays displayed; a non-null one is
		// tracked as viewed before it is stored.
		if(station != null) {
			analytics.bikeStation(Analytics.TrackedObjectAction.View, station.label, station.id);
			this.station = station;
			// Must come after the assignment, since init and loadAvailabilities read the station
			// field.
			init();
		}
	}
}
