/*
 * Minimal licences settings screen: init only logs, and the title comes from the common_licences
 * string resource.
 */
package fr.nornetor.views.settings;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

public class SettingsLicencesFragment extends BasePreferenceFragment implements Titlable {

    void init() {
        Logs.info(this, "init");
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.common_licences);
    }
}
