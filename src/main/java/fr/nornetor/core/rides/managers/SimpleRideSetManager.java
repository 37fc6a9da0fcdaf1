/*
 * Tracks ride set data with the same lifecycle as the ride manager, but fetches only ride sets
 * from RideSetClient and keeps its own ready flag under prefs_ridesets_base_data_loaded. refresh
 * either reports at once when the feature is unavailable or downloads ride sets. During the
 * download the manager is marked not ready, and it is marked ready again whether the request
 * succeeds or fails. It shares the show_rides and ride_date_last_refresh preferences with
 * SimpleRideManager, so dirtying either manager makes both stale.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleRideSetManager implements RideSetManager {
	
	private Context context;
	private RideSetClient rideSetClient;
	private RideSetRepository rideSetRepository;

	public SimpleRideSetManager(Context context, RideSetClient rideSetClient, RideSetRepository rideSetRepository) {
		this.context = context;
		this.rideSetClient = rideSetClient;
		this.rideSetRepository = rideSetRepository;
	}

	@Override
	public boolean isEnabled() {
		return isAvailable() && Prefs.getBoolean(context, "show_rides");
	}

	@Override
	public boolean isAvailable() {
		return AppFeature.RIDES.isAvailable(context);
	}
	
	@Override
	public void init() {
		// Unlike the ride manager, init only sets the ready flag and touches no repository.
		setAsReady();
	}
	
	@Override
	public boolean needRefresh() {
		boolean refresh = false;
		if (isAvailable() == false) {
			refresh = false;
		} else if (this.rideSetRepository.isEmpty()) {
			// Same staleness rule as the ride manager: an empty repository, or a last refresh more
			// than two months old.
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
	
	/**
	 * Public, so it can be called directly to force a download even when the rides feature is
	 * unavailable, bypassing the check in refresh.
	 */
	public void loadFromServer(final RefreshDataListener listener) {
		Logs.method(this);
		setAsNotReady();
		
		this.rideSetClient.getRideSets(new NornetorCallback<List<RideSet>>() {

			@Override
			public void onFailure(ClientFailure clientFailure) {
				Logs.error(this, "failure: " + clientFailure);
				setAsReady();
				listener.onDataRefreshed();
			}

			@Override
			public void onSuccess(List<RideSet> rideSets) {
				Logs.verbose(this, "rides:" + rideSets.size());
				setAsReady();
				listener.onDataRefreshed();
			}
		});
	
	}

	@Override
	public boolean isReady() {
		return Prefs.getBoolean(this.context, "prefs_ridesets_base_data_loaded");
	}
	
	private void setAsReady() {
		Prefs.editBoolean(this.context, "prefs_ridesets_base_data_loaded", true);
	}
	
	private void setAsNotReady() {
		Prefs.editBoolean(this.context, "prefs_ridesets_base_data_loaded", false);
	}
}
