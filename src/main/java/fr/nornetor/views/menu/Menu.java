/*
 * Builds and drives the app's side menu. It shows or hides each entry from feature flags, manager
 * availability and a stored developer preference, and fills a container with one button per main
 * point-of-interest category. Each click becomes a fragment event posted on the shared bus, or a
 * dialog when a check fails. init reads the injected managers and the view fields without null
 * checks, so both must be set before it runs; init, initAccount and initPois can run again to
 * refresh the menu. enableLogs switches developer mode on or off, using a password that comes from
 * native code.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.MyAccountFragment_;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.pois.PoiByCategoryListFragment_;
import fr.nornetor.views.reports.MyReportsFragment_;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.settings.SettingsContributeFragment_;
import fr.nornetor.views.settings.SettingsDeveloperFragment_;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.nornetor.views.stats.StatsFragment_;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class Menu extends BaseRelativeLayout {

    // ---------------------------------------------------
    // Attributs
    // ---------------------------------------------------

    @Inject protected AccountManager accountManager;
    /**
     * Each manager's isAvailable decides whether its button is shown at all, and isReady is
     * checked at click time, so an available but unready manager shows a base-data-not-loaded
     * dialog instead of its screen.
     */
    @Inject protected BikeStationManager bssManager;
    @Inject protected RideManager rideManager;
    @Inject protected ReportManager reportManager;
    @Inject protected AppBus bus;
    @Inject protected PoiCategoryRepository poiCategoryRepository;
    @Inject protected Analytics analytics;

    /**
     * These view fields are assigned by the subclass after the layout is inflated and stay null
     * until then, which is why init must not run earlier.
     */
    protected View imgLogo;
    protected MenuButton btnMyAccount;
    protected MenuButton btnStats;
    protected MenuButton btnVls;
    protected MenuButton btnRides;
    protected MenuButton btnReports;
    protected MenuButton btnSettings;
    protected MenuButton btnHelpNornetor;
    protected MenuButton btnDevelopperTools;
    protected TextView txtVersionName;
    /**
     * Rebuilt by initPois; its children are MenuButtons whose tag holds the PoiCategory each one
     * opens.
     */
    protected ViewGroup layPoiCategoies;

    /**
     * Shared by every category button and relies on initPois having stored a PoiCategory as the
     * view's tag; a view without that tag would fail at the cast or at the code lookup.
     */
    View.OnClickListener poiCategoryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoiCategory poiCategory = (PoiCategory)v.getTag();
            PoiByCategoryListFragment_.FragmentBuilder_ fragmentBuilder = PoiByCategoryListFragment_.builder().poiCategory(poiCategory);
            // valueOf throws IllegalArgumentException for a code that is not an enum constant;
            // buttons built by initPois carry only codes that already resolved there, and event
            // categories also get a date filter.
            if (PoiCategoryCodes.Code.valueOf(poiCategory.code) == PoiCategoryCodes.Code.EVENT) {
                fragmentBuilder = fragmentBuilder.filterByDate(true);
            }
            // Category lists go through ShowFragmentEvent while the fixed entries below use
            // ShowRootPlusFragmentEvent; the bus subscribers decide how each is shown.
            bus.post(new ShowFragmentEvent(fragmentBuilder.build()));
        }
    };

    // ---------------------------------------------------
    // Constructeurs
    // ---------------------------------------------------

    public Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---------------------------------------------------
    // Initialisations
    // ---------------------------------------------------

    public void init() {
        // The logo becomes INVISIBLE rather than GONE when its feature is off, so it keeps its
        // layout space, while the buttons below use GONE and collapse.
        imgLogo.setVisibility(AppFeature.NORNETOR.isAvailable(appContext) ? View.VISIBLE : View.INVISIBLE);
        txtVersionName.setText(AppUtils.getVersion(appContext));
        // Account and stats both follow the account manager, since stats needs a connected user
        // (see displayStats).
        btnMyAccount.setVisibility(accountManager.isAvailable() ? View.VISIBLE : View.GONE);
        btnStats.setVisibility(accountManager.isAvailable() ? View.VISIBLE : View.GONE);
        btnVls.setVisibility(bssManager.isAvailable() ? View.VISIBLE : View.GONE);
        btnRides.setVisibility(rideManager.isAvailable() ? View.VISIBLE : View.GONE);
        btnHelpNornetor.setVisibility(AppFeature.INCENTIVE_HELP_US.isAvailable(appContext) ? View.VISIBLE : View.GONE);
        btnReports.setVisibility(View.GONE);
        btnSettings.setVisibility(AppFeature.SETTINGS.isAvailable(appContext) ? View.VISIBLE : View.GONE);
        // Reads the same is_developer preference that enableLogs writes, so after a toggle and
        // another init this button appears or disappears.
        btnDevelopperTools.setVisibility(Prefs.getBoolean(appContext, "is_developer") ? View.VISIBLE : View.GONE);

        // The account label is refreshed on every init; POI buttons are rebuilt only when the
        // feature is on, otherwise the container keeps whatever it already held.
        initAccount();
        if (AppFeature.POIS_IN_MENU.isAvailable(appContext)) {
            if (AppFeature.POIS_IN_MENU.isAvailable(appContext)) {
                initPois();
            }
        }
    }

    public void onResume() {
        // Only the account label is refreshed here, because login may change while another screen
        // is shown; visibilities and POI buttons are not recomputed.
        initAccount();
    }

    public void initAccount() {
        // Relies on getUser returning a user whenever isUserConnected is true, since both the log
        // line and the label dereference it.
        if (accountManager.isUserConnected()) {
            Logs.debug(this, "" + accountManager.getUser());
            btnMyAccount.setText(accountManager.getUser().getShortUsername());
        } else {
            btnMyAccount.setText(appContext.getString(R.string.account_log_in));
        }
    }

    public void initPois() {
        // Clearing first lets initPois run again (on account updates and developer toggles)
        // without adding every category button a second time.
        layPoiCategoies.removeAllViews();
        final List<PoiCategory> mainCategories = poiCategoryRepository.getNonEmptyMainCategories();
        // Only categories that are both non-empty main categories and listed in
        // available_poi_categories_in_menu get a button, in the repository's order; for example,
        // repository [A, B, C] with the array listing C and A gives buttons A then C.
        final List<PoiCategoryCodes.Code> availableCodesInMenu = PoiCategoryCodes.Code.fromStrings(appContext.getResources().getStringArray(R.array.available_poi_categories_in_menu));
        for (PoiCategory mainCategory : mainCategories) {
            // A main category whose code is not an enum constant makes valueOf throw here, before
            // the filter can skip it.
            if (availableCodesInMenu.contains(PoiCategoryCodes.Code.valueOf(mainCategory.code))) {
                MenuButton categoryView = new MenuButton(uiContext);
                PoiCategoryCodes.Code.Representation rep = PoiCategoryCodes.Code.valueOf(mainCategory.code).getRepresentation();
                // Title, icon and color come from the code's representation; the color resource id
                // is resolved to a color value through ContextCompat.
                categoryView.update(mainCategory.getMenuTitle(appContext), rep.getIcon(), ContextCompat.getColor(appContext, rep.getColor()));
                categoryView.setOnClickListener(poiCategoryOnClickListener);
                // This tag is what poiCategoryOnClickListener reads back, so it must hold the
                // PoiCategory.
                categoryView.setTag(mainCategory);
                layPoiCategoies.addView(categoryView);
            }
        }
    }

    // ---------------------------------------------------
    // Authentification utilisateur (otto)
    // ---------------------------------------------------

    @Subscribe
    public void onAccountUpdated(OnUserAccountUpdatedEvent event) {
        // Re-runs the full init so visibilities, the account label and POI buttons match the new
        // account state; the subclass override runs this on the UI thread.
        init();
    }

    // ---------------------------------------------------
    // Afficher zone utilisateur
    // ---------------------------------------------------

    public void displayMyAccount() {

        Logs.method(this);

        // The click is recorded before any check, so it counts even when a dialog is shown instead
        // of the screen.
        analytics.menuClick("MenuSliderAccount");

        // Si pas de connexion -> Prevenir utilisateur
        if (!Internet.isAvailable(appContext)) {
            // Connectivity is checked before login state, so an offline user sees the internet
            // dialog even when already logged in.
            Dialogs.notifyInternetNeeded(uiContext);
        }
        // Si utilisateur connecte, afficher son compte
        else if (accountManager.isUserConnected()) {
            bus.post(new ShowRootPlusFragmentEvent(MyAccountFragment_.builder().build()));
        }
        // Si utilisateur pas connecte, afficher l'ecran d'authentification
        else {
            bus.post(new ShowRootPlusFragmentEvent(MyAccountAuthenticationFragment_.builder().build()));
        }
    }

    //region Mes stats
    /**
     * Activer l'écran "Mes stats"
     * Seulement si l'utilisateur est connecté!
     */
    public void displayStats() {
        analytics.menuClick("MenuSliderStats");
        if (!accountManager.isUserConnected()) {
            // When not connected, the stats screen is posted from the authentication callback, so
            // it opens only after a successful login; a connected user gets it straight away.
            Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                @Override
                public void onUserAuthenticated() {
                    bus.post(new ShowRootPlusFragmentEvent(StatsFragment_.builder().build()));
                }
            });
        } else {
            bus.post(new ShowRootPlusFragmentEvent(StatsFragment_.builder().build()));
        }
    }
    //endregion

    //region Mon itinéraire
    /**
     * Activer l'écran "Mon itinéraire"
     */
    public void displayItinerary() {
        Logs.method(this);
        analytics.menuClick("MenuSliderItinerary");
        bus.post(new ShowRootPlusFragmentEvent(ItineraryFragment_.builder().build()));
    }
    //endregion

    //region Mes trajets
    /**
     * Activer l'écran "Mes trajets"
     */
    public void displayRides() {
        Logs.method(this);
        analytics.menuClick("MenuSliderRides");
        // Readiness is checked at click time; if the ride data is not loaded, a dialog replaces
        // the screen.
        if (!rideManager.isReady()) {
            Dialogs.notifyBaseDataNotLoaded(uiContext);
        } else {
            bus.post(new ShowRootPlusFragmentEvent(RidesMainFragment_.builder().build()));
        }
    }
    //endregion

    //region Mes signalements
    /**
     * Activer l'écran "Mes signalements"
     */
    public void displayReports() {

        Logs.method(this);

        analytics.menuClick("MenuSliderReports");

        // Connectivity is checked first, then data readiness; the reports screen is posted only
        // when both pass.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else if (!reportManager.isReady()) {
            Dialogs.notifyBaseDataNotLoaded(uiContext);
        } else {
            bus.post(new ShowRootPlusFragmentEvent(MyReportsFragment_.builder().build()));
        }
    }
    //endregion

    //region Les stations VLS
    /**
     * Activer l'écran "Stations VLS"
     */
    public void displayVls() {
        Logs.method(this);
        analytics.menuClick("MenuSliderBss");
        // Same readiness gate as rides: the station list opens only once the station manager
        // reports its data is loaded.
        if (!bssManager.isReady()) {
            Dialogs.notifyBaseDataNotLoaded(uiContext);
        } else {
            bus.post(new ShowRootPlusFragmentEvent(BikeStationsListFragment_.builder().build()));
        }
    }
    //endregion

    //region Aidez Géovélo
    /**
     * Activer l'écran "Aidez Géovélo"
     */
    public void displayHelpNornetor() {
        Logs.method(this);
        analytics.menuClick("MenuSliderHelpNornetor");
        bus.post(new ShowRootPlusFragmentEvent(SettingsContributeFragment_.builder().build()));
    }
    //endregion

    //region Paramètres
    /**
     * Activer l'écran "Paramètres"
     */
    public void displaySettings() {
        Logs.method(this);
        analytics.menuClick("MenuSliderSettings");
        bus.post(new ShowRootPlusFragmentEvent(SettingsMainFragment_.builder().build()));
    }
    //endregion

    //region Aide et commentaires
    /**
     * Activer l'écran "Aide et commentaires"
     */
    public void displayHelpAndComments() {
        Logs.method(this);
        analytics.menuClick("MenuSliderHelpAndComments");
        bus.post(new ShowRootPlusFragmentEvent(SettingsHelpAndCommentsFragment_.builder().build()));
    }
    //endregion

    //region Nous suivre

    /**
     * Ouvrir la page Instagram. Nécessite Internet.
     */
    public void displayInstagram() {
        Logs.method(this);
        // Both the static goal and the injected menu click are recorded before the connectivity
        // check, so they count even when offline.
        Analytics.goal("GoToInstagram");
        analytics.menuClick("MenuSliderInstagram");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            // The page address comes from a string resource, so each link is changed in resources
            // rather than here; the other social entries below follow the same pattern.
            Urls.goTo(uiContext, appContext.getString(R.string.url_instagram));
        }
    }

    /**
     * Ouvrir la page Facebook. Nécessite Internet.
     */
    public void displayFacebook() {
        Logs.method(this);
        Analytics.goal("GoToFacebook");
        analytics.menuClick("MenuSliderFacebook");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            Urls.goTo(uiContext, appContext.getString(R.string.url_facebook));
        }
    }

    /**
     * Ouvrir la page Twitter. Nécessite Internet.
     */
    public void displayTwitter() {
        Logs.method(this);
        Analytics.goal("GoToTwitter");
        analytics.menuClick("MenuSliderTwitter");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            Urls.goTo(uiContext, appContext.getString(R.string.url_twitter));
        }
    }

    /**
     * Ouvrir la page Google+. Nécessite Internet.
     */
    public void displayGooglePlus() {
        Logs.method(this);
        Analytics.goal("GoToGooglePlus");
        analytics.menuClick("MenuSliderGooglePlus");
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {
            Urls.goTo(uiContext, appContext.getString(R.string.url_google_plus));
        }
    }

    //endregion

    //region Developer Settings

    /**
     * Developer password, provided by native code.
     */
    native public String generatePassword();

    /**
     * Toggle developer mode and logs
     */
    public void enableLogs() {

        // When the preference is already set, developer mode and logging are turned off at once
        // with no password; otherwise a password prompt decides. Both paths end with init so the
        // developer tools button follows the new preference.
        if (Prefs.getBoolean(appContext, "is_developer")) {
            Logs.enableLog(false);
            Prefs.editBoolean(appContext, "is_developer", false);
            Toasts.show(uiContext, "Sorry, You are not a developer anymore :(");
            Menu.this.init();
        } else {
            Dialogs.input(uiContext, "Password", "", "Ok", new Dialogs.DialogInputListener() {
                @Override
                public void onInputValidated(String input) {
                    // Exact, case-sensitive comparison with the native value; a wrong entry does
                    // nothing, with no message and the preference unchanged.
                    if (input.equals(generatePassword())) {
                        Logs.enableLog(true);
                        Logs.enablePrintOnReleaseBuild();
                        Prefs.editBoolean(appContext, "is_developer", true);
                        Toasts.show(uiContext, "Congrats, You are now a developer :)");
                        // Menu.this is needed because a plain this inside the anonymous listener
                        // would refer to the listener.
                        Menu.this.init();
                    }
                }
            });
        }
    }

    /**
     * Activer l'écran "Paramètres développeur"
     */
    void showDeveloperSettings() {
        // The preference is checked again at click time, so a button still visible after developer
        // mode was turned off does nothing.
        if (Prefs.getBoolean(appContext, "is_developer")) {
            bus.post(new ShowFragmentEvent(SettingsDeveloperFragment_.builder().build()));
        }
    }
    //endregion
}
