/*
 * Map settings screen. init trims the display-on-map category to the layers whose features are
 * available, always removes the reports toggle, and shows whether the stored map mode is online or
 * offline. Changing the mode refreshes that summary. The reload action clears the data-loaded
 * flag, marks data for reloading and replaces the current activity with the splash screen. The
 * generated subclass binds the preference fields before init is called.
 */
package fr.nornetor.views.settings;

import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.SwitchPreferenceCompat;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class SettingsMapFragment extends BasePreferenceFragment implements Titlable {

    ListPreference prefsMapMode;

    SwitchPreferenceCompat prefsMapUserPlaces;

    SwitchPreferenceCompat prefsMapWeather;

    SwitchPreferenceCompat prefsMapFacilities;

    SwitchPreferenceCompat prefsMapCyclability;

    SwitchPreferenceCompat prefsMapVls;

    SwitchPreferenceCompat prefsMapReports;

    SwitchPreferenceCompat prefsMapParking;

    @Inject
    protected PoiManager poiManager;

    @Inject
    protected RideManager rideManager;

    @Inject
    protected BikeStationManager bssManager;

    @Inject
    protected BikeParkingManager parkingManager;

    @Inject
    protected UserPlaceManager userPlaceManager;

    void init() {
        Logs.info(this, "init");

        // The category key here is a literal, unlike the other keys, which come from string
        // resources. init expects both this category and the mode list to be present in the
        // inflated XML.
        PreferenceCategory displayCategory = (PreferenceCategory) findPreference("display_on_map");

        // The mode list is hidden rather than removed, so it stays in the hierarchy and the
        // summary update at the end of init still reaches it.
        if (!AppFeature.MAP_OFFLINE.isAvailable(appContext))
            prefsMapMode.setVisible(false);
        if (!AppFeature.WEATHER.isAvailable(appContext))
            displayCategory.removePreference(prefsMapWeather);
        if (!AppFeature.FACILITY.isAvailable(appContext))
            displayCategory.removePreference(prefsMapFacilities);
        if (!AppFeature.CYCLABILITY.isAvailable(appContext))
            displayCategory.removePreference(prefsMapCyclability);
        if (!AppFeature.BSS.isAvailable(appContext))
            displayCategory.removePreference(prefsMapVls);
        // Reports are never offered on the map
        displayCategory.removePreference(prefsMapReports);
        if (!AppFeature.PARKING.isAvailable(appContext))
            displayCategory.removePreference(prefsMapParking);
        // The user-places toggle depends on the injected manager rather than on an AppFeature
        // flag.
        if (!userPlaceManager.isAvailable())
            displayCategory.removePreference(prefsMapUserPlaces);

        // Sets the initial summary from the stored value, because the change listener only fires
        // on later user edits.
        onMapModeChanged(Prefs.getString(appContext, "map_mode"));
    }

    void onMapModeChanged(String newValue) {
        Logs.method(this, newValue);
        // Only the Offline mode gives the offline summary; any other mode the value maps to shows
        // online.
        MapMode mode = MapMode.getValueOf(newValue);
        if (mode == MapMode.Offline)
            prefsMapMode.setSummary(getString(R.string.common_offline));
        else
            prefsMapMode.setSummary(getString(R.string.common_online));
    }

    void mapReloadDataClicked() {
        if (!Internet.isAvailable(appContext))
            Dialogs.notifyInternetNeeded(uiContext);
        else {
            // Both flags are written before the event is posted, so the splash screen started next
            // finds the data marked as not loaded and needing a reload.
            Prefs.editBoolean(appContext, "base_data_loaded", false);
            Prefs.editBoolean(appContext, "base_data_needs_reloading", true);
            bus.post(new ReplaceActivityEvent(SplashScreenActivity_.intent(uiContext).get()));
        }
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_map);
    }
}
