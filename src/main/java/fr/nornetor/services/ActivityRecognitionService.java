/*
 * Foreground service that receives activity recognition results and uses them to start the live
 * tracker or schedule its stop. A static start launches it unless an instance is registered, and a
 * static stop ends that instance. Each start command checks the activity-detection preference and
 * stops at once when it is off. Otherwise it shows an ongoing notification with a stop action and,
 * if no navigation is running and the intent holds a result, weighs the bicycle confidence. A
 * static main-looper Handler holds the delayed tracker stop that later results can cancel.
 */
package fr.nornetor.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseService;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

/**
 * The static instance is set only after a start command passes the preference check, and it is
 * cleared in onDestroy and in stop; start() uses it to avoid launching twice.
 */
public class ActivityRecognitionService extends BaseService
{
    // region Private Attributes


    protected static Handler handlerStopLiveTracker;

    // endregion

    // region Injected Attributes
    @Inject
    protected NavigationManager navigationManager;
    /**
     * Filled together with navigationManager and the base bus by
     * ActivityRecognitionService_MembersInjector.
     */
    @Inject
    protected LiveTrackerManager liveTrackerManager;
    // endregion

    // region Static Attributes

    private static ActivityRecognitionService instance;

    // endregion

    // region Static Methods

    public static void start(Context context)
    {
        try
        {
            // Because instance is registered only when the preference is on, a run that stopped
            // itself for being disabled never blocks a later start.
            if (instance == null)
            {
                Logs.info(LiveTrackerService.class, "start");

                ActivityRecognitionService_.IntentBuilder_ iBuilder = ActivityRecognitionService_.intent(context.getApplicationContext());
                // The intent targets the ActivityRecognitionService_ subclass;
                // startForegroundService obliges the service to call startForeground, which
                // onStartCommand does on Android O and later on both of its paths.
                ContextCompat.startForegroundService(context, iBuilder.get());
            } else
                Logs.warn(LiveTrackerService.class, "already started");

        } catch (Exception exc)
        {
            // Any failure to launch is passed to ExceptionsHandler instead of propagating to the
            // caller.
            ExceptionsHandler.handle(exc);
        }
    }

    public static void stop(Context context)
    {
        if (instance != null)
        {
            instance.stopSelf();
            // Cleared immediately, so a start call made before onDestroy runs launches a new
            // service.
            instance = null;
        } else
        {
            Logs.warn(ActivityRecognitionService.class, "already stopped");
        }
    }

    // endregion

    // region Injectable Overrides

    @Override
    public IBinder onBind(Intent intent)
    {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy()
    {
        instance = null;

        // Removes the notification posted under id 2601 before Android O; on O and later the
        // notification shown through startForeground goes when the service stops.
        Notifications.cancelNotification(this.context, 2601);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);

        boolean isEnabled = Prefs.getBoolean(this.context, this.getString(R.string.prefs_user_traces_enable_activity_detection_value));
        if (!isEnabled)
        {
            // Even with detection off, a service launched through startForegroundService must
            // enter the foreground on O and later before stopping, hence this bare
            // minimum-priority notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                Notifications.createBackgroundNotificationChannelIfNeeded(this.context);
                this.startForeground(4502, new NotificationCompat.Builder(this.getApplicationContext(), Notifications.getBackgroundChannelId(this.context))
                        .setSmallIcon(R.drawable.ic_itinerary_go)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .build());
            }
            stopSelf();
            // Not sticky, so the system does not recreate a service that has just stopped itself.
            return START_NOT_STICKY;
        }

        // Registered only after the preference check, so start() treats a disabled run as not
        // started.
        instance = this;

        // Create notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.getApplicationContext(), Notifications.getBackgroundChannelId(this.context))
                .setContentText(this.getString(R.string.user_trace_detect_activity_active))
                .setSmallIcon(R.drawable.ic_itinerary_go)
                .setSound(null)
                .setColor(this.context.getColor(R.color.nornetor_primary))
                .setLocalOnly(true)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN);

        Intent notificationActionActivityRecognitionIntent = new Intent(this.context, NotificationActionDisableActivityRecognitionIntentService.class);
        // Tapping the Stop action starts
        // NotificationActionDisableActivityRecognitionIntentService; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across start commands.
        PendingIntent notificationActionActivityRecognitionPendingIntent = PendingIntent.getService(this.context, 0, notificationActionActivityRecognitionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.addAction(-1, this.getString(R.string.common_stop), notificationActionActivityRecognitionPendingIntent);

        // On O and later the notification becomes the foreground notification with id 4502; before
        // O it is only posted under tag "nornetor" and id 2601, which onDestroy cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Notifications.createBackgroundNotificationChannelIfNeeded(this.context);
            this.startForeground(4502, notificationBuilder.build());
        } else
        {
            NotificationManagerCompat notificationManager = Notifications.getNotificationManager(this.context);
            notificationManager.notify("nornetor", 2601, notificationBuilder.build());
        }

        // Start LiveTracker if on bike with enough confidence
        if (!this.navigationManager.isNavigationStarted() && ActivityRecognitionResult.hasResult(intent))
        {
            // Reached only when no navigation is active and the intent carries a recognition
            // result; other start commands only refresh the notification.
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            DetectedActivity bicycleActivity = null;
            List<DetectedActivity> detectedActivities = result.getProbableActivities();
            // Logs every probable activity and keeps the last ON_BICYCLE entry in the list.
            for (DetectedActivity activity : detectedActivities)
            {
                String name = getActivityName(activity);
                Logs.verbose(this, "Activity " + name + " : " + activity.getConfidence() + "%");
                if (activity.getType() == DetectedActivity.ON_BICYCLE)
                    bicycleActivity = activity;
            }

            // Example: bicycle at 45% cancels any pending stop; with a preference minimum of 60
            // the tracker is not started, with 40 it starts unless already running. No bicycle
            // entry, or one at 30% or below, schedules a stop instead.
            if (bicycleActivity != null && bicycleActivity.getConfidence() > 30)
            {
                doNotStopLiveStats();

                int confidenceMin = Prefs.getInt(this.context, this.context.getString(R.string.prefs_user_traces_activity_detection_confidence_value));
                if (bicycleActivity.getConfidence() >= confidenceMin && !this.liveTrackerManager.isRunning())
                    this.liveTrackerManager.start();
            } else
            {
                delayStopLiveStats();
            }
        }
        // Sticky, so the system recreates the service if it is killed while detection is on.
        return START_STICKY;
    }

    public void doNotStopLiveStats()
    {
        if (handlerStopLiveTracker != null)
        {
            Logs.method(this);
            // Removes every pending callback on the shared handler, which here means any scheduled
            // tracker stop.
            handlerStopLiveTracker.removeCallbacksAndMessages(null);
        }
    }

    public void delayStopLiveStats()
    {
        // Nothing is scheduled while the tracker is idle.
        if (!this.liveTrackerManager.isRunning())
            return;

        Logs.method(this);
        if (handlerStopLiveTracker == null)
            handlerStopLiveTracker = new Handler(this.context.getMainLooper());

        // Delay preference in seconds, turned into milliseconds below; for example 120 gives
        // 120000 ms.
        int seconds = Prefs.getInt(this.context, this.context.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
        // Earlier posts are not removed, so with several low results in a row the earliest pending
        // stop fires first, counted from the first low result since the last cancel.
        handlerStopLiveTracker.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Logs.debug(this, "StopLiveTracker");
                // Once one stop has fired, the other queued stops are dropped.
                handlerStopLiveTracker.removeCallbacksAndMessages(null);
                liveTrackerManager.stop();
            }
        }, seconds * 1000);
    }

    // endregion

    // region Utils

    public static String getActivityName(DetectedActivity detectedActivity)
    {
        String name;
        // Maps a detected type to a short label used in the verbose log above; unlisted types fall
        // to the default label.
        switch (detectedActivity.getType())
        {
            case DetectedActivity.ON_BICYCLE:
                name = "Bike";
                break;
            case DetectedActivity.ON_FOOT:
                name = "Foot";
                break;
            case DetectedActivity.RUNNING:
                name = "Running";
                break;
            case DetectedActivity.WALKING:
                name = "Walking";
                break;
            case DetectedActivity.IN_VEHICLE:
                name = "Car";
                break;
            case DetectedActivity.TILTING:
                name = "Tilting";
                break;
            case DetectedActivity.STILL:
                name = "Still";
                break;
            default:
                name = "Unknonw";
                break;
        }

        return name;
    }

    // endregion
}
