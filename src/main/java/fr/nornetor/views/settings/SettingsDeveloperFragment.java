/*
 * Developer settings screen that shows the server in use, the auth token, whether the location
 * manager is the Play services one, and pending trace counts. init fills those summaries from the
 * injected managers and repositories. showServerUrl lets the user switch server, which marks
 * cached data dirty, unsets the user and restarts at the splash screen. The Preference fields are
 * read without null checks, so they must be bound before init or refreshServerUrl runs.
 */
package fr.nornetor.views.settings;

import android.support.v7.preference.Preference;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.GooglePlayServicesGeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ReplaceActivityEvent;

import javax.inject.Inject;

/**
 * Developer fragment
 * Let the user set some developer preferences
 *
 */
@SuppressWarnings("unused")

public class SettingsDeveloperFragment extends BasePreferenceFragment implements Titlable {

  @Inject
  protected AccountManager accountManager;
  @Inject
  protected BikeStationManager bssManager;
  @Inject
  protected GeoLocationManager geoLocationManager;
  @Inject
  protected LocationEventRepository locationEventRepository;
  @Inject
  protected BikeParkingManager parkingManager;
  @Inject
  protected PoiManager poiManager;
  @Inject
  protected RideManager rideManager;
  @Inject
  protected UserPlaceManager userPlaceManager;
  @Inject
  protected UserTraceRepository userTraceRepository;

  // Titlable
  // --------
  @Override
  public String getTitle() {
    // A literal rather than a string resource, so it is not translated.
    return "Developer tools";
  }

  // Click actions
  // -------------
  void showServerUrl() {
    // Index 1 (PROD) is preselected whatever value is stored.
    Dialogs.select(this.uiContext, "Server URL", new String[]{"DEV", "PROD"}, 1, new Dialogs.DialogSelectListener() {
      @Override
      public void onItemSelected(int position) {
        // Position 0 writes the DEV address, and any other position writes the PROD one.
        if (position == 0) {
          // DEV
          Prefs.editString(SettingsDeveloperFragment.this.appContext, "nornetor_server", "http://dev.server.example/backend/");
        } else {
          // PROD
          Prefs.editString(SettingsDeveloperFragment.this.appContext, "nornetor_server", "http://api.server.example/");
        }
        // Updates the summary before the restart, so the screen reflects the choice right away.
        refreshServerUrl();

        // Switching servers leaves cached data stale, so each manager is marked dirty and the user
        // is unset.
        SettingsDeveloperFragment.this.poiManager.setAsDirty();
        SettingsDeveloperFragment.this.rideManager.setAsDirty();
        SettingsDeveloperFragment.this.bssManager.setAsDirty();
        SettingsDeveloperFragment.this.parkingManager.setAsDirty();
        SettingsDeveloperFragment.this.userPlaceManager.setAsDirty();
        SettingsDeveloperFragment.this.accountManager.unsetUser();
        // The flags record that base data must be loaded again; they are written before the event
        // is posted, so the next screen reads the new values.
        Prefs.editBoolean(SettingsDeveloperFragment.this.appContext, "base_data_loaded", false);
        Prefs.editBoolean(SettingsDeveloperFragment.this.appContext, "base_data_needs_reloading", true);

        // Force reloading basic data
        SettingsDeveloperFragment.this.bus.post(new ReplaceActivityEvent(SplashScreenActivity_.intent(SettingsDeveloperFragment.this.uiContext).get()));
      }
    });


  }

  // Preferences
  // -----------
  Preference prefsServerValue;
  /**
   * Summary targets read by init and refreshServerUrl; each must be non-null before those run.
   */
  Preference prefsAuthTokenValue;
  Preference prefsGPServicesValue;
  Preference prefsUserTracesValue;


  // Initialization
  // --------------
  void init() {

    // Current server
    refreshServerUrl();

    // Authorization token
    String token = this.accountManager.getAuthorizationToken();
    // A null or empty token shows None.
    this.prefsAuthTokenValue.setSummary(!Strings.isNullOrEmpty(token) ? token : "None");

    // Google play services
    boolean useGooglePlayServices = this.geoLocationManager instanceof GooglePlayServicesGeoLocationManager;
    // Decided by the runtime type of the injected manager, so a subclass of the Play services
    // implementation also shows True.
    this.prefsGPServicesValue.setSummary(useGooglePlayServices ? "True" : "False");

    // Waiting for sync & history
    String waitingForSync = "Waiting for sync: " + this.userTraceRepository.allNotSynced().size();
    // Example: 2 unsynced traces and 150 events give two lines, Waiting for sync: 2 and History :
    // 150 location events.
    String history = "History : " + this.locationEventRepository.count() + " location events";
    this.prefsUserTracesValue.setSummary(waitingForSync + "\n" + history);
  }

  private void refreshServerUrl() {
    // A value that contains dev anywhere shows DEV; null, empty or any other value shows PROD, so
    // a first run with nothing stored reads PROD.
    String currentServerUrl = Prefs.getString(this.appContext, "nornetor_server");
    if (!Strings.isNullOrEmpty(currentServerUrl) && currentServerUrl.contains("dev")) {
      currentServerUrl = "DEV";
    } else {
      currentServerUrl = "PROD";
    }
    this.prefsServerValue.setSummary(currentServerUrl);
  }

}
