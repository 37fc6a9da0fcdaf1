/*
 * Home-screen widget with one button that starts or stops the live tracker service. updateWidget
 * picks the stop or record icon from the recording flag given to it and attaches a broadcast, sent
 * back to this provider, with ACTION_TOGGLE. onReceive then reads the service's current state and
 * starts or stops it. onUpdate redraws every widget id from that same state.
 */
package fr.nornetor.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.services.LiveTrackerService_;
import fr.geovelotours.R;

/**
 * Home-screen widget starting and stopping the live tracker; it shows whether a trip is being recorded.
 */
public class LiveTrackerWidgetProvider extends AppWidgetProvider {

    /**
     * The same string is set on the pending intent and checked in onReceive, so both must stay
     * equal.
     */
    public static final String ACTION_TOGGLE = "fr.nornetor.widgets.LiveTrackerWidgetProvider.ACTION_TOGGLE";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logs.method(this);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, LiveTrackerService_.isStarted());
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass runs first so the standard widget broadcasts still reach onUpdate; the
        // toggle is checked after it.
        super.onReceive(context, intent);
        if (ACTION_TOGGLE.equals(intent.getAction())) {
            Logs.method(this);
            if (LiveTrackerService_.isStarted()) {
                LiveTrackerService_.stop(context);
            } else {
                // The tracker is started with an origin tag that marks the widget as the starter.
                LiveTrackerService_.start(context, "extra_origin_widget");
            }
        }
    }

    /**
     * Shows the recording state on a widget.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean isRecording) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_live_tracker);
        rv.setImageViewResource(R.id.imgLiveTracker, isRecording ? R.drawable.ic_stop : R.drawable.ic_fab_record);

        Intent toggle = new Intent(context, LiveTrackerWidgetProvider.class);
        toggle.setAction(ACTION_TOGGLE);
        // Request code 0 with FLAG_UPDATE_CURRENT means all widget instances share one pending
        // intent, which is updated in place rather than duplicated.
        rv.setOnClickPendingIntent(R.id.layLiveTracker, PendingIntent.getBroadcast(context, 0, toggle, PendingIntent.FLAG_UPDATE_CURRENT));

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }
}
