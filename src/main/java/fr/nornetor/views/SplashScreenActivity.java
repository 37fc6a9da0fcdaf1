/*
 * Two flags gate leaving this screen, one for the base data and one for the bike stations. init
 * sets them from preferences, connectivity and an optional station refresh. Each path that
 * completes work calls goToMainIfReady, which opens the main screen only once both flags are true
 * and the activity is not finishing. The base-data flag may instead be set later by the
 * OnBaseAppDataLoadedEvent handler.
 */
package fr.nornetor.views;

import android.support.v7.preference.PreferenceManager;

import javax.inject.Inject;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.managers.RefreshableDataManager.RefreshDataListener;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.widgets.BikeStationWidgetProvider;
import fr.geovelotours.R;

/**
 * Launcher: loads the base data (from the server on the first start: no database ships with the app),
 * refreshes the bike stations and their providers, then opens the main screen
 */
public class SplashScreenActivity extends BaseActivity {

    @Inject
    protected BikeStationManager bssManager;

    @Inject
    protected BikeStationRepository bssRepository;

    /**
     * This becomes true either at once, when no reload is needed or there is no connection, or
     * when the base-data event arrives.
     */
    private boolean baseDataLoaded;
    private boolean bikeStationsLoaded;

    void init() {
        Logs.method(this);

        // With readAgain set to true, the defaults from each settings file are applied again, but
        // values the user has already stored are kept.
        PreferenceManager.setDefaultValues(appContext, R.xml.settings_map, true);
        PreferenceManager.setDefaultValues(appContext, R.xml.settings_navigation, true);
        PreferenceManager.setDefaultValues(appContext, R.xml.settings_user_traces, true);

        // If base data has never been loaded, the reload flag is forced on, so the first start
        // waits for the data.
        if (!Prefs.getBoolean(appContext, "base_data_loaded")) {
            Prefs.editBoolean(appContext, "base_data_needs_reloading", true);
        }
        // Example: with the reload flag set and internet available the result is false, so the
        // screen waits for the event; with no internet it is true and the screen moves on without
        // the data.
        baseDataLoaded = !Prefs.getBoolean(appContext, "base_data_needs_reloading") || !Internet.isAvailable(appContext);
        // The refresh service starts in every case, whether or not this screen waits for its
        // result.
        RefreshDataService.start(appContext);

        if (bssManager.needRefresh() && Internet.isAvailable(appContext)) {
            // The refresh completes asynchronously; its callback sets the flag and tries again to
            // move on.
            bssManager.refresh(new RefreshDataListener() {
                @Override
                public void onDataRefreshed() {
                    bikeStationsLoaded = true;
                    goToMainIfReady();
                }
            });
        } else {
            bikeStationsLoaded = true;
        }
        // This is called even while a refresh is pending, in which case it returns early and the
        // callback calls it again later.
        goToMainIfReady();
    }

    public void onBaseAppDataLoaded(OnBaseAppDataLoadedEvent event) {
        baseDataLoaded = true;
        goToMainIfReady();
    }

    void goToMainIfReady() {
        // The isFinishing check stops a late callback or event from starting the main screen a
        // second time after finish.
        if (!baseDataLoaded || !bikeStationsLoaded || isFinishing()) {
            return;
        }
        MainActivity_.IntentBuilder_ main = MainActivity_.intent(uiContext);
        // The extra is present when the launch comes from the station widget; an id with no stored
        // station opens the main screen without an address.
        String bikeStationId = getIntent().getStringExtra(BikeStationWidgetProvider.EXTRA_BIKE_STATION_ID);
        if (bikeStationId != null) {
            BikeStation station = bssRepository.get(bikeStationId);
            if (station != null) {
                main.extraGeoAddress(station.toGeoAddress());
            }
        }
        main.start();
        finish();
    }
}
