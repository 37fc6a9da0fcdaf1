/*
 * Top-level settings screen whose handlers each post a ShowFragmentEvent on the bus carrying a
 * newly built map, navigation or user-traces settings fragment; the title is the menu_settings
 * string.
 */
package fr.nornetor.views.settings;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.geovelotours.R;

public class SettingsMainFragment extends BasePreferenceFragment implements Titlable {

    void init() {
        Logs.info(this, "init");
    }

    void showMapSettings() {
        // A new fragment instance is built on every call, so repeated taps post separate
        // fragments.
        bus.post(new ShowFragmentEvent(SettingsMapFragment_.builder().build()));
    }

    void showNavigationSettings() {
        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
    }

    void showUserTracesSettings() {
        bus.post(new ShowFragmentEvent(SettingsUserTracesFragment_.builder().build()));
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.menu_settings);
    }

}
