/*
 * Refreshes bike station availabilities for the widget. A plain broadcast takes a partial wake
 * lock, shows a loading text and gathers the signed-in user's saved stations and every station in
 * bounds of 500 around a GPS fix. When some stations exist and a connection is up, it asks
 * BikeStationClient for their availabilities. On success it rebuilds each widget's list as fresh
 * and sends itself a broadcast marked as already updated, whose handling rebuilds the lists again,
 * flagged obsolete only without a connection. Without a connection the lists are rebuilt as
 * obsolete, without stations a no-station message is shown, and on failure an error text; each
 * outcome releases the lock.
 */
package fr.nornetor.widgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Broadcast receiver to refresh the content
 */
public class BikeStationsWidgetUpdateDataBroadcastReceiver extends BroadcastReceiver {

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected BikeStationClient bikeStationClient;

    @Inject
    protected BikeStationRepository bikeStationRepository;

    @Inject
    protected UserBikeStationRepository userBikeStationRepository;

    @Inject
    protected GeoLocationManager geoLocationManager;

    /**
     * Set only on the full-refresh path and shared with the web-service callback, which drops it
     * through releaseLock.
     */
    protected PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logs.method(context);
        try {
            // for dependencies injection
            DependencyInjector.from(context).inject(this);

            // bike stations already updated message
            if (intent != null && intent.getBooleanExtra("extra_bike_stations_already_updated", false)) {

                Logs.debug(this, "bikeStations already updated");

                boolean internetAvailable = Internet.isAvailable(context);

                // No wake lock is taken here, so the release inside updateBikeStations finds
                // nothing to release.
                updateBikeStations(context, !internetAvailable);
            }
            // perform whole refresh of bike stations
            else {
                // Get a partial wake lock
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BikeStationsWidgetUpdateDataBroadcastReceiver.class.getName());
                wakeLock.acquire();

                // Shown before the repository and network work so the widget shows the loading
                // text meanwhile.
                showLoading(context);

                // step 1 : get the user's bike stations if any
                List<BikeStation> stations = new ArrayList<BikeStation>();

                // explicit bike stations
                if (accountManager.isUserConnected()) {
                    List<UserBikeStation> userBikeStations = userBikeStationRepository.all();
                    IdList userBikeStationsIds = new IdList();
                    for (UserBikeStation userBikeStation : userBikeStations) {
                        userBikeStationsIds.add(userBikeStation.idBikeStation);
                    }
                    stations.addAll(bikeStationRepository.get(userBikeStationsIds));
                }

                boolean hasLocation = (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation());

                // near bike stations
                if (hasLocation) {
                    GeoPoint userLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
                    // Bounds of 500 with no cap on count; these are the stations whose
                    // availabilities are requested.
                    Bounds bounds = Bounds.fromGeoPoint(userLocation, 500);
                    stations.addAll(bikeStationRepository.inBounds(bounds));
                }

                // Saved and nearby stations are not de-duplicated, so a station can be listed
                // twice.
                if (stations.size() > 0) {
                    // step 2 : check internet's connection to get real time data
                    if (Internet.isAvailable(context)) {

                        // step 3 : get data from web service
                        bikeStationClient.getAvailabilities(stations, new NornetorCallback<List<BikeStationAvailability>>() {
                            @Override
                            public void onSuccess(List<BikeStationAvailability> availabilities) {
                                // success, refresh the widget with up-to-date data
                                updateBikeStations(context.getApplicationContext(), false);

                                // broadcast that bike stations are already updated
                                Intent intent = new Intent(context, BikeStationsWidgetUpdateDataBroadcastReceiver.class);
                                intent.putExtra("extra_bike_stations_already_updated", true);
                                context.sendBroadcast(intent);

                                // release the cpu
                                releaseLock();
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                // Only the text is replaced; the lists are not rebound.
                                showError(context);
                                releaseLock();
                            }
                        });
                    }

                    // step 2-bis : no internet available, so keep existing data as obsolete
                    else {
                        // Rebuilds from stored data flagged obsolete; updateBikeStations also
                        // releases the lock taken above.
                        updateBikeStations(context.getApplicationContext(), true);
                    }
                } else {
                    // Reached when neither the account nor a GPS fix yields any station.
                    showNoStation(context);
                    releaseLock();
                }
            }

        } catch (Exception exp) {
            // Any exception, including one from injection, goes to ExceptionsHandler and any held
            // lock is dropped.
            ExceptionsHandler.handle(exp);
            releaseLock();
        }
    }

    /**
     * Update widget from repositories.
     *
     * @param context              Context
     * @param bikeStationsAreObsolete True if the displayed bike stations's data is obsolete
     */
    public void updateBikeStations(Context context, boolean bikeStationsAreObsolete) {
        try {
            Logs.method(this);
            ComponentName comp = new ComponentName(context, BikeStationWidgetProvider.class);
            AppWidgetManager appManager = AppWidgetManager.getInstance(context);
            // Empty when no widget is placed; the loop then does nothing and only the lock release
            // runs.
            int[] appWidgetIds = appManager.getAppWidgetIds(comp);

            // update each of the app widgets with the remote adapter
            for (int i = 0; i < appWidgetIds.length; i++) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
                // The text is always set, but its container shows only when data is obsolete: true
                // makes it visible, false hides it.
                remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.bss_availabilities_refresh));
                remoteViews.setViewVisibility(R.id.layUpdate, (bikeStationsAreObsolete ? View.VISIBLE : View.GONE));

                Intent intent = new Intent(context, BikeStationsWidgetAdapterService.class);
                intent.putExtra("extra_is_data_obsolete", bikeStationsAreObsolete);
                // The widget id and a random UUID in the data URI make each intent unique, so the
                // host does not reuse an earlier adapter binding for this widget.
                intent.setData(Uri.fromParts(intent.toUri(Intent.URI_INTENT_SCHEME), String.valueOf(appWidgetIds[i]), UUID.randomUUID().toString()));

                remoteViews.setViewVisibility(R.id.lstBikeStations, View.VISIBLE);

                // Asks the list's current factory to reload its data before the new adapter intent
                // is bound.
                appManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.lstBikeStations);
                remoteViews.setRemoteAdapter(R.id.lstBikeStations, intent);
                appManager.updateAppWidget(appWidgetIds[i], remoteViews);
            }
        } finally {
            // Runs even if a widget update throws, so each call ends with no wake lock held by
            // this instance.
            releaseLock();
        }
    }

    /**
     * Release wake lock.
     */
    public void releaseLock() {
        // The field is nulled after release, so later calls do nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    // main layout
    public void showLoading(Context context) {
        Logs.method(this);
        // Only the text is set; every other view takes what the layout declares.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.loading));

        ComponentName comp = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager appManager = AppWidgetManager.getInstance(context);
        appManager.updateAppWidget(comp, remoteViews);
    }

    // main layout
    public void showNoStation(Context context) {
        Logs.method(this);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.bss_no_station_near));
        // The message takes the list's place: text shown, list hidden.
        remoteViews.setViewVisibility(R.id.txtUpdate, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.lstBikeStations, View.GONE);

        ComponentName comp = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager appManager = AppWidgetManager.getInstance(context);
        appManager.updateAppWidget(comp, remoteViews);
    }

    // main layout
    public void showError(Context context) {
        Logs.method(this);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
        // Only the generic text is shown; the failure itself is not reported on the widget.
        remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.error_unknown));

        ComponentName comp = new ComponentName(context, BikeStationWidgetProvider.class);
        AppWidgetManager appManager = AppWidgetManager.getInstance(context);
        appManager.updateAppWidget(comp, remoteViews);
    }
}
