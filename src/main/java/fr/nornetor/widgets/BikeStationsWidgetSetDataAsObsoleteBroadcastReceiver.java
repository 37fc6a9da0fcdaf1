/*
 * Handles each tick of the alarm armed by BikeStationWidgetProvider. It shows the refreshing text
 * in the refresh area of every widget of that provider and rebinds their lists to
 * BikeStationsWidgetAdapterService with the data flagged obsolete. A partial wake lock is held
 * while the update is pushed and released in finally.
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

import fr.nornetor.core.utils.Logs;
import fr.geovelotours.R;

public class BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver extends BroadcastReceiver {

    protected PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.method(context);

        // Cleared first so that, if getting the lock throws, finally sees null and skips the
        // release.
        wakeLock = null;

        try {
            // Get a partial wake lock
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BikeStationsWidgetSetDataAsObsoleteBroadcastReceiver.class.getName());
            wakeLock.acquire();

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations);
            remoteViews.setTextViewText(R.id.txtUpdate, context.getString(R.string.bss_availabilities_refresh));
            remoteViews.setViewVisibility(R.id.layUpdate, View.VISIBLE);

            Intent intentService = new Intent(context, BikeStationsWidgetAdapterService.class);
            intentService.putExtra("extra_is_data_obsolete", true);
            // Same data-URI encoding as the provider, so this obsolete-flagged intent is kept
            // apart from the provider's unflagged one.
            intentService.setData(Uri.parse(intentService.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.lstBikeStations, intentService);

            ComponentName comp = new ComponentName(context, BikeStationWidgetProvider.class);
            AppWidgetManager appManager = AppWidgetManager.getInstance(context);
            // Replaces the whole view set of every instance at once, not one id at a time.
            appManager.updateAppWidget(comp, remoteViews);

        } finally {
            // release lock
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
        }
    }
}
