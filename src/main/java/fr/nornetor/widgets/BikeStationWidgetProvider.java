/*
 * Drives the bike-station home-screen widget. Each update rebuilds the layout of every widget
 * instance, binding its list to BikeStationsWidgetAdapterService, row taps to the splash activity
 * and the refresh area to BikeStationsWidgetUpdateDataBroadcastReceiver. Enabling or updating also
 * rearms a repeating wake-up alarm that broadcasts to
 * BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver one second later and every second after. An
 * update broadcast reaches onUpdate through the base onReceive when it carries widget ids, and
 * again through updateWidget, which looks up every id of this provider itself.
 */
package fr.nornetor.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.views.SplashScreenActivity_;
import fr.geovelotours.R;

/**
 * Principal provider for bike stations widget
 */
public class BikeStationWidgetProvider extends AppWidgetProvider {
    public static String EXTRA_BIKE_STATION_ID = "fr.nornetor.widgets.BikeStationWidgetProvider.EXTRA_BIKE_STATION_ID";

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logs.method(this);
        waitBeforeObsolescence(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logs.method(this);
        // After the base class has handled the broadcast, this rebuilds every instance of the
        // provider, whichever ids the intent named.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            updateWidget(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logs.method(this);

        // for each widget (there can be more than one)
        for (int i = 0; i < appWidgetIds.length; i++) {

            // create the layout for widget
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);

            // set the listview adapter for this specific widget
            Intent svcIntent = new Intent(context, BikeStationsWidgetAdapterService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, i);
            svcIntent.putExtra("extra_is_data_obsolete", false);
            // Intent.filterEquals ignores extras, so encoding the whole intent as its data URI
            // keeps intents that differ only in extras from being treated as one adapter binding.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.lstBikeStations, svcIntent);

            // set intent for one item on list view
            Intent intentListView = SplashScreenActivity_.intent(context).get();
            // A row of a collection view cannot carry its own pending intent; a tap combines this
            // template with any fill-in intent the row sets.
            PendingIntent pendingListView = PendingIntent.getActivity(context, 0, intentListView, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.lstBikeStations, pendingListView);

            // set intent to catch refresh
            Intent update_intent = new Intent(context, BikeStationsWidgetUpdateDataBroadcastReceiver.class);
            update_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, i);
            update_intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The refresh broadcast uses the update action but names the data receiver explicitly,
            // so it does not come back to this provider.
            PendingIntent update_pending_intent = PendingIntent.getBroadcast(context, 0, update_intent, 0);
            // Starts hidden; the obsolescence receiver and updateBikeStations show it when data is
            // obsolete.
            rv.setViewVisibility(R.id.layUpdate, View.GONE);
            rv.setOnClickPendingIntent(R.id.layUpdate, update_pending_intent);

            // make the update
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
        }

        // The PendingIntent matches the one made in onEnabled, so this alarm replaces the earlier
        // one instead of adding another.
        waitBeforeObsolescence(context);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Set a repeating alarm broadcasting to BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver, to show message : 'refreshing'
     */
    private static void waitBeforeObsolescence(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // Called at time T, it fires at T+1000, T+2000 and onward, waking the device each time,
        // until replaced or cancelled.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, 1000, pi);
    }

    /**
     * Update widget
     */
    private void updateWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(context.getPackageName(), BikeStationWidgetProvider.class.getName());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
        onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
