/*
 * Keeps locally stored ride data in step with the server and reports readiness through preference
 * flags. A caller checks needRefresh, then calls refresh. If the rides feature is unavailable,
 * refresh reports back at once; otherwise it fetches themes and then rides from RideClient,
 * calling the listener once on every outcome. The ready flag is cleared while a download runs and
 * set again on success or failure, and init refreshes themes in the repository before setting it.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleRideManager implements RideManager {
	
	private Context context;
	private RideClient rideClient;
	private RideRepository rideRepository;
	private RideThemeRepository rideThemeRepository;

	public SimpleRideManager(Context context, RideClient rideClient, RideRepository rideRepository,
			RideThemeRepository rideThemeRepository) {
		this.context = context;
		this.rideClient = rideClient;
		this.rideRepository = rideRepository;
		this.rideThemeRepository = rideThemeRepository;
	}

	@Override
	public boolean isEnabled() {
		// Enabled only when the feature is available and the show_rides preference is set.
		return isAvailable() && Prefs.getBoolean(context, "show_rides");
	}

	@Override
	public boolean isAvailable() {
		return AppFeature.RIDES.isAvailable(context);
	}
	
	@Override
	public void init() {
		this.rideRepository.refreshThemesInDatabase();
		setAsReady();
	}
	
	@Override
	public boolean needRefresh() {
		boolean refresh = false;
		// An unavailable feature never asks for a refresh, and an empty repository always does.
		// Otherwise the data is stale once the last refresh time plus two months is past, so a
		// three-month-old stamp gives true and a one-month-old stamp gives false.
		if (isAvailable() == false) {
			refresh = false;
		} else if (this.rideRepository.isEmpty()) {
			refresh = true;
		} else {
			long dateLastRideRefresh = Prefs.getLong(this.context, "ride_date_last_refresh");
			DateTime dtLastRefresh = new DateTime(dateLastRideRefresh);
			DateTime now = new DateTime();
			refresh = dtLastRefresh.plusMonths(2).isBefore(now);
		}
		return refresh;
	}

	@Override
	public void setAsDirty() {
		// Backdating the stamp by one year makes the two-month test in needRefresh return true;
		// SimpleRideSetManager reads the same key, so its check is affected too.
		Prefs.editLong(context, "ride_date_last_refresh", new DateTime().minusYears(1).getMillis());
	}

	@Override
	public void refresh(final RefreshDataListener listener) {
		if (isAvailable()) {
			loadFromServer(listener);
		} else {
			setAsReady();
			listener.onDataRefreshed();
		}
	}
	
	private void loadFromServer(final RefreshDataListener listener) {
		Logs.method(this);
		setAsNotReady();
		
		this.rideClient.getRideThemes(new NornetorCallback<List<RideTheme>>() {

			@Override
			public void onFailure(ClientFailure clientFailure) {
				Logs.error(this, "failure: " + clientFailure);
				setAsReady();
				listener.onDataRefreshed();
			}

			@Override
			public void onSuccess(List<RideTheme> rideThemes) {
				Logs.verbose(this, "Themes:" + rideThemes.size());
				// Rides are requested only after themes arrive, so a theme failure skips the ride
				// call entirely.
				rideClient.getRides(new NornetorCallback<List<Ride>>() {

					@Override
					public void onFailure(ClientFailure clientFailure) {
						Logs.error(this, "failure: " + clientFailure);
						setAsReady();
						listener.onDataRefreshed();
					}

					@Override
					public void onSuccess(List<Ride> rides) {
						Logs.verbose(this, "rides:" + rides.size());
						init();
						listener.onDataRefreshed();
					}
				}); 
			}
		});
	}

	@Override
	public boolean isReady() {
		return Prefs.getBoolean(this.context, "prefs_ride_base_data_loaded");
	}
	
	private void setAsReady() {
		Prefs.editBoolean(this.context, "prefs_ride_base_data_loaded", true);
	}
	
	private void setAsNotReady() {
		Prefs.editBoolean(this.context, "prefs_ride_base_data_loaded", false);
	}
}
