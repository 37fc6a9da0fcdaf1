/*
 * Loads or refreshes the app's base data in the background, choosing one of three paths on each
 * start from two saved flags. A first run calls init on each data manager; a reload request
 * refreshes six managers from the server and then saved itineraries, setting the flags only at the
 * end; otherwise it refreshes the user's stations and places and starts the upload services. The
 * static instance links the running service to the static start and stop methods, which the
 * refresh callbacks use to end the service once every manager has reported back.
 */
package fr.nornetor.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.managers.RefreshableDataManager.RefreshDataListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.ClientFailure.Type;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseService;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@EService
public class RefreshDataService extends BaseService {
	/**
	 * Points to the running service from onStartCommand until stop or onDestroy, null otherwise;
	 * the static stop relies on it to end the service from callbacks that hold no reference to it.
	 */
	private static RefreshDataService instance;

	@Inject
	protected GeoAggloManager geoAggloManager;
	@Inject
	protected BikeStationManager bssManager;
	@Inject
	protected BikeParkingManager parkingManager;
	@Inject
	protected ReportManager reportManager;
	@Inject
	protected PoiManager poiManager;
	@Inject
	protected RideManager rideManager;
	@Inject
	protected RideSetManager rideSetManager;
	@Inject
	protected BikeStationRepository bssRepository;
	@Inject
	protected UserBikeStationRepository userBikeStationRepository;
	@Inject
	protected BikeStationProviderRepository bssProviderRepository;
	@Inject
	protected AccountManager accountManager;
	@Inject
	protected BikeStationClient bikeStationClient;
	@Inject
	protected RideRepository rideRepository;
	@Inject
	protected UserClient userClient;
	@Inject
	protected SavedItineraryManager savedItineraryManager;
	@Inject
	protected GeoLocationManager geoLocationManager;
	@Inject
	protected UserTraceManager userTraceManager;
	@Inject
	protected UserBikeStationManager userBikeStationManager;
	@Inject
	protected UserPlaceManager userPlaceManager;
	@Inject
	protected ActivityRecognitionManager activityRecognitionManager;
	@Inject
	protected Analytics analytics;
	@Inject
	protected NavigationManager navigationManager;
	
	public static void start(Context context) {
		if (instance != null) {
			Logs.warn(RefreshDataService.class, "already started, don't do anything");
		}
		Intent serviceIntent = new Intent(context.getApplicationContext(), RefreshDataService_.class);
		context.startService(serviceIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		try {
			Logs.method(this);

			// Stored before any refresh is launched so that the callbacks' stop calls can reach
			// this service.
			instance = this;

			// The reload flag is checked first, so with both flags true a manual refresh runs;
			// initData runs only when neither flag is set.
			if (Prefs.getBoolean(context, "base_data_needs_reloading")) {
				manualRefresh();
			}
			else if (Prefs.getBoolean(context, "base_data_loaded")) {
				automaticRefresh();
			}
			else {
				initData();
			}
		}
		catch (Exception e) {
			// A failure while choosing and launching a path ends the service instead of leaving it
			// running.
			ExceptionsHandler.handle(e);
			stop();
		}

		// Not sticky: if the process is killed, Android does not recreate the service unless a new
		// start intent arrives.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding returns no interface.
		return null;
	}

	/*
	 * first app run, load data
	 */
	@Background
	public void initData() {
		// @Background runs this on a worker thread, so the init calls below stay off the main
		// thread.
		Logs.method(RefreshDataService.this);

		List<RefreshableDataManager> managers = new ArrayList<RefreshableDataManager>();

		managers.add(bssManager);
		managers.add(geoAggloManager);
		managers.add(parkingManager);
		managers.add(reportManager);
		managers.add(poiManager);
		managers.add(rideManager);
		managers.add(rideSetManager);
		managers.add(savedItineraryManager);

		// Calls init in list order on this one thread, bike stations first and saved itineraries
		// last.
		for (RefreshableDataManager manager : managers) {
			manager.init();
		}

		// Set only after every init call has returned, so the next start takes the automatic path.
		Prefs.editBoolean(context, "base_data_loaded", true);

		// Calls stopSelf rather than stop, so instance stays set until onDestroy clears it.
		stopSelf();
	}

	/*
	 * reload partial data from server (user bike stations, user places)
	 * 
	 * base data are loaded Should not be called if data not loaded yet
	 */
	@Background
	public void automaticRefresh() {
		Logs.method(RefreshDataService.this);

		// internet connection available ?
		if (Internet.isAvailable(context)) {

			// refresh some data on server
			// when all are saved, close service

			final List<RefreshableDataManager> managers = new ArrayList<RefreshableDataManager>();
			// Holds one entry per finished refresh; its size is compared with the number of
			// managers, two here.
			final List<Integer> list = new ArrayList<Integer>();

			// Checks the stored account against the server alongside the refreshes below; its
			// outcome does not affect when the service stops.
			loadAccount();
			managers.add(userBikeStationManager);
			managers.add(userPlaceManager);

			for (RefreshableDataManager manager : managers) {
				manager.refresh(new RefreshDataListener() {
					@Override
					public void onDataRefreshed() {
						list.add(0);
						// Example: the first callback makes the size 1 of 2 and nothing happens;
						// the second makes it 2 and the service stops. A manager that never calls
						// back keeps the service running.
						if (list.size() == managers.size()) {
							stop();
						}
					}
				});
			}

			// Nearby station availability is requested only when station features are enabled and
			// a position is known; it runs in its own service and does not keep this one open.
			if (bssManager.isEnabled()) {
				// force bss availabilities refresh if needed
				GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();

				if (currentLocation != null) {
					BikeStationAvailabilityUpdaterService_.loadNearby(context, currentLocation);
				}
			}
			
			// force activity recognition start (as it can be stopped)
			if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning()) {				
				// Restarted here because recognition can be stopped while still enabled.
				activityRecognitionManager.start();				
			}
			
			// start services to handle user traces upload
			UserTraceUploaderService_.start(context);
			
			// start reports uploader service
			ReportUploaderService_.start(context);

		}
		else {
			// Offline, nothing is refreshed and the service ends at once.
			stop();
		}
	}

	/*
	 * reload data from server (cities, parkings, saved itineraries)
	 * 
	 * base data are not loaded if data not loaded yet
	 */
	@Background
	public void manualRefresh() {
		Logs.method(RefreshDataService.this);

		// update flag: base data not loaded while all data needed are not saved
		Prefs.editBoolean(context, "base_data_loaded", false);

		// internet connection available ?
		if (Internet.isAvailable(context)) {

			// refresh some data on server
			// when all are saved, add an ask call (for saved itineraries)

			final List<RefreshableDataManager> managers = new ArrayList<RefreshableDataManager>();
			// Holds one entry per finished refresh of the six managers below.
			final List<Integer> list = new ArrayList<Integer>();

			managers.add(geoAggloManager);
			managers.add(parkingManager);
			managers.add(poiManager);
			managers.add(reportManager);
			managers.add(rideManager);
			managers.add(rideSetManager);

			for (RefreshableDataManager manager : managers) {
				manager.refresh(new RefreshDataListener() {
					@Override
					public void onDataRefreshed() {
						// Callbacks may arrive on different threads, so the add and the size check
						// run under one lock; the count reaches six exactly once, and only that
						// callback starts the saved itinerary refresh.
						synchronized (managers) {
							list.add(0);
							if (list.size() == managers.size()) {
								// Saved itineraries are refreshed after the other six, and only
								// their callback restores the flags, so a refresh that never
								// completes leaves base_data_loaded false and the reload flag
								// still set for the next start.
								savedItineraryManager.refresh(new RefreshDataListener() {
									@Override
									public void onDataRefreshed() {
										// update flag: base data loaded after
										// all needed data have been saved
										Prefs.editBoolean(context, "base_data_loaded", true);
										Prefs.editBoolean(context, "base_data_needs_reloading", false);

										// send message to inform that refresh is
										// done
										bus.post(new OnBaseAppDataLoadedEvent());

										stop();
									}
								});
							}
						}
					}
				});
			}
		}
		else {
			// Offline, base_data_loaded stays false and the reload flag is unchanged, so the next
			// start tries the manual refresh again.
			stop();
		}
	}

	/**
	 * Static so refresh callbacks can end the service; clearing instance makes a second call only
	 * log a warning.
	 */
	public static void stop() {
		if (instance != null) {
			instance.stopSelf();
			instance = null;
		}
		else {
			Logs.warn(RefreshDataService.class, "already stopped");
		}
	}

	@Override
	public void onDestroy() {
		// Cleared here too, covering ends that bypass stop, such as initData calling stopSelf.
		instance = null;
		super.onDestroy();
	}
	
	/**
	 * Queries the server only when an account is available and a user is connected. A successful
	 * response is ignored; a not found, forbidden or unauthorized failure opens the splash screen,
	 * and any other failure is ignored.
	 */
	public void loadAccount() {
		if (accountManager.isAvailable() && accountManager.isUserConnected()) {
			User localUser = accountManager.getUser();
			
			userClient.getUserAccount(localUser.getId(), new NornetorCallback<User>() {
				
				@Override
				public void onSuccess(User user) {
				}
				
				@Override
				public void onFailure(ClientFailure clientFailure) {
					if (clientFailure.getType() == Type.NOT_FOUND
							|| clientFailure.getType() == Type.FORBIDDEN
							|| clientFailure.getType() == Type.UNAUTHORIZED) {
						// user not found or unauthorized on server side
						// -> go to splash screen			
						SplashScreenActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
					}
				}					
			});
		}
	}
}
