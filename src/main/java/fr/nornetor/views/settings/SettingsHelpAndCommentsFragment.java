/*
 * Builds the help and feedback settings screen. Once the generated subclass has filled the
 * preference fields, init drops the showcase and facilities entries when those features are
 * unavailable. Each click handler then does one of three things: it posts a ShowFragmentEvent on
 * the bus to open a sub-screen, it shows a dialog, or it starts an activity or web page. Handlers
 * that need the network check Internet.isAvailable first and show the internet-needed dialog
 * instead when offline.
 */
package fr.nornetor.views.settings;

import android.support.v7.preference.PreferenceScreen;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;
import fr.geovelotours.R;

import javax.inject.Inject;

public class SettingsHelpAndCommentsFragment extends BasePreferenceFragment implements Titlable {

    @Inject
    protected Analytics analytics;

    PreferenceScreen prefsShowCase;

    PreferenceScreen prefsFacilities;

    /**
     * Runs at the end of preference inflation, so both fields must already be assigned. It only
     * removes them from the root screen and never adds them back.
     */
    void init() {
        Logs.info(this, "init");

        PreferenceScreen screen = getPreferenceScreen();

        if (!AppFeature.SHOWCASE.isAvailable(appContext))
            screen.removePreference(prefsShowCase);

        if (!AppFeature.FACILITY.isAvailable(appContext))
            screen.removePreference(prefsFacilities);
    }

    void showFaqSettings() {
        bus.post(new ShowFragmentEvent(SettingsFaqFragment_.builder().build()));
    }

    void showLicencesSettings() {
        bus.post(new ShowFragmentEvent(SettingsLicencesFragment_.builder().build()));
    }

    void showAboutSettings() {
        bus.post(new ShowFragmentEvent(AboutFragment_.builder().build()));
    }

    void showCGU() {
        if (!Internet.isAvailable(appContext))
            Dialogs.notifyInternetNeeded(uiContext);
        else
            Urls.goTo(uiContext, appContext.getString(R.string.url_cgu));
    }

    void showFacilities() {
        Dialogs.showFacilitiesExplanation(uiContext);
    }

    void showContributeSettings() {
        bus.post(new ShowFragmentEvent(SettingsContributeFragment_.builder().build()));
    }

    void showChangelogSettings() {
        Dialogs.showChangeLog(uiContext);
    }

    void showCase() {
        // Opens the tutorial activity with request code 1011, so any result it returns is tagged
        // with that code.
        ShowCaseActivity_.intent(uiContext).startForResult(1011);
    }

    void showBugs() {
        if (!Internet.isAvailable(appContext))
            Dialogs.notifyInternetNeeded(uiContext);
        else
            IncentiveUtils.launchBugs(uiContext);
    }

    void showIdeaBox() {
        Logs.method(this);
        if (!Internet.isAvailable(appContext))
            Dialogs.notifyInternetNeeded(uiContext);
        else {
            // The idea-box click is logged only when online, right before launching, so offline
            // taps send no analytics event.
            analytics.menuClick("MenuSliderIdeaBox");
            IncentiveUtils.launchIdeaBox(uiContext);
        }
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.prefs_help_and_comments);
    }
}
