/*
 * Lists the app's switchable features and answers whether each one is enabled in the running
 * build. isAvailable reads one bool resource per constant through the given Context, so the answer
 * follows whatever resource values the build and its resource configuration supply. REPORTS is the
 * only compound case: it also requires ACCOUNT. Nothing is cached, so each call reads the
 * resources again.
 */
package fr.nornetor.core.common;

import android.content.Context;

import fr.geovelotours.R;

/**
 * List the available application modules
 */
public enum AppFeature {

    /**
     * Besides its own flag, ACCOUNT also gates REPORTS through isAvailable.
     */
    ACCOUNT,
    ACCOUNT_USER_PLACE,
    ACCOUNT_USER_TRACE,
    ACCOUNT_USER_BIKE_STATION,
    ACCOUNT_SSO_FACEBOOK,
    ACCOUNT_SSO_TWITTER,
    ACCOUNT_SSO_GOOGLE,
    ACTIVITY_RECOGNITION,
    ACTIVITY_TRACKER,
    /**
     * Reads module_bicycle_sharing_system; the resource names do not always repeat the constant
     * names.
     */
    BSS,
    /**
     * Reads module_bicycle_sharing_system_point_of_sale and is checked independently of BSS.
     */
    BSS_POS,
    COMPASS,
    CYCLABILITY,
    FACILITY,
    NORNETOR,
    GEOAGGLO,
    INCENTIVE_STARTUP_POPUP,
    INCENTIVE_HELP_US,
    INCENTIVE_IDEABOX,
    MAP_OFFLINE,
    NAVIGATION,
    NAVIGATION_SPEECHER,
    NAVIGATION_NOTIFICATIONS,
    NAVIGATION_VIBRATIONS,
    NAVIGATION_VIBRATIONS_ORIENTATION,
    NAVIGATION_SOUNDS,
    NEWS,
    PARKING,
    POIS,
    POIS_IN_MENU,
    /**
     * Enabled only when ACCOUNT is also enabled; see the REPORTS case in isAvailable.
     */
    REPORTS,
    SETTINGS,
    SHOWCASE,
    REVIEW,
    RIDES,
    RIDESETS,
    TRAINS,
    WEATHER,
    STARTUP_MENU,
    /**
     * Reads module_zone_promote_apps, not a resource named after the constant.
     */
    UNIFIED_APP,
    /**
     * Adding a constant also needs a matching case in isAvailable, otherwise calling it throws.
     */
    ZONE_APP;

    /**
     * Check a module is available in the project (uses boolean resources)
     *
     * @param context The application context
     * @return Returns whether a module is available in the project or not
     */
    public boolean isAvailable(Context context) {

        // Every one of the 41 constants has its own case, so declaration order and case order do
        // not need to match.
        switch (this){
            case ACCOUNT:
                return context.getResources().getBoolean(R.bool.module_account);
            case ACCOUNT_USER_PLACE:
                return context.getResources().getBoolean(R.bool.module_account_user_place);
            case ACCOUNT_USER_TRACE:
                return context.getResources().getBoolean(R.bool.module_account_user_trace);
            case ACCOUNT_USER_BIKE_STATION:
                return context.getResources().getBoolean(R.bool.module_account_user_bike_station);
            case ACCOUNT_SSO_FACEBOOK:
                return context.getResources().getBoolean(R.bool.module_account_sso_facebook);
            case ACCOUNT_SSO_TWITTER:
                return context.getResources().getBoolean(R.bool.module_account_sso_twitter);
            case ACCOUNT_SSO_GOOGLE:
                return context.getResources().getBoolean(R.bool.module_account_sso_google);
            case ACTIVITY_RECOGNITION:
                return context.getResources().getBoolean(R.bool.module_activity_recognition);
            case ACTIVITY_TRACKER:
                return context.getResources().getBoolean(R.bool.module_activity_tracker);
            case BSS:
                return context.getResources().getBoolean(R.bool.module_bicycle_sharing_system);
            case BSS_POS:
                return context.getResources().getBoolean(R.bool.module_bicycle_sharing_system_point_of_sale);
            case COMPASS:
                return context.getResources().getBoolean(R.bool.module_compass);
            case CYCLABILITY:
                return context.getResources().getBoolean(R.bool.module_cyclability);
            case FACILITY:
                return context.getResources().getBoolean(R.bool.module_facility);
            case NORNETOR:
                return context.getResources().getBoolean(R.bool.module_nornetor);
            case GEOAGGLO:
                return context.getResources().getBoolean(R.bool.module_geoagglo);
            case INCENTIVE_IDEABOX:
                return context.getResources().getBoolean(R.bool.module_incentive_ideabox);
            case INCENTIVE_HELP_US:
                return context.getResources().getBoolean(R.bool.module_incentive_help_us);
            case INCENTIVE_STARTUP_POPUP:
                return context.getResources().getBoolean(R.bool.module_incentive_startup_popup);
            case MAP_OFFLINE:
                return context.getResources().getBoolean(R.bool.module_map_offline);
            case NAVIGATION:
                return context.getResources().getBoolean(R.bool.module_navigation);
            case NAVIGATION_SPEECHER:
                return context.getResources().getBoolean(R.bool.module_navigation_speecher);
            case NAVIGATION_NOTIFICATIONS:
                return context.getResources().getBoolean(R.bool.module_navigation_notifications);
            case NAVIGATION_VIBRATIONS:
                return context.getResources().getBoolean(R.bool.module_navigation_vibrations);
            case NAVIGATION_VIBRATIONS_ORIENTATION:
                return context.getResources().getBoolean(R.bool.module_navigation_vibrations_orientation);
            case NAVIGATION_SOUNDS:
                return context.getResources().getBoolean(R.bool.module_navigation_sounds);
            case NEWS:
                return context.getResources().getBoolean(R.bool.module_news);
            case PARKING:
                return context.getResources().getBoolean(R.bool.module_parking);
            case POIS:
                return context.getResources().getBoolean(R.bool.module_pois);
            case POIS_IN_MENU:
                return context.getResources().getBoolean(R.bool.module_pois_in_menu);
            case REVIEW:
                return context.getResources().getBoolean(R.bool.module_review);
            // For example, with module_account false, this returns false without reading
            // module_reports because && short-circuits. With module_account true, the result
            // equals module_reports.
            case REPORTS:
                return ACCOUNT.isAvailable(context) &&
                        context.getResources().getBoolean(R.bool.module_reports);
            case RIDES:
                return context.getResources().getBoolean(R.bool.module_rides);
            case RIDESETS:
                return context.getResources().getBoolean(R.bool.module_ridesets);
            case SETTINGS:
                return context.getResources().getBoolean(R.bool.module_settings);
            case SHOWCASE:
                return context.getResources().getBoolean(R.bool.module_showcase);
            case STARTUP_MENU:
                return context.getResources().getBoolean(R.bool.module_startup_menu);
            case TRAINS:
                return context.getResources().getBoolean(R.bool.module_trains);
            case WEATHER:
                return context.getResources().getBoolean(R.bool.module_weather);
            // This case reads the zone promote apps flag.
            case UNIFIED_APP:
                return context.getResources().getBoolean(R.bool.module_zone_promote_apps);
            case ZONE_APP:
                return context.getResources().getBoolean(R.bool.module_zone_app);
            // With every current constant handled, this branch is reached only by a constant added
            // without a case. The message names that constant through toString.
            default:
                throw new RuntimeException("[NornetorModule] isModuleAvailable (module "+toString()+" is not defined)");
        }
    }
}
