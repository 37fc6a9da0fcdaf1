/*
 * Records a background track. The static start builds an intent with the caller's origin and an
 * optional itinerary id, then starts the service in the foreground. onStartCommand turns on
 * location tracking and the location event repository. Each location bus event is then appended to
 * that repository and turned into live stats, which are posted on the bus and shown in a
 * notification. The static instance field is the shared state that makes start, stop and isStarted
 * act on one running service. stop goes through stopLiveStats, which computes final stats, saves
 * valid user traces, clears the repository and the stored itinerary id, then stops the service.
 */
package fr.nornetor.services;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.events.LiveTrackerStatsUpdatedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.UserTraceUtils;
import fr.nornetor.injects.base.BaseService;
import fr.nornetor.widgets.LiveTrackerWidgetProvider;
import fr.geovelotours.R;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Service for recording tracks in background.
 * To be able to run in background, it requires a foreground notification.
 * Generally, you should not need to use this Service directly, but to call the static methods:
 * {@link #start(Context, String, Itinerary)} or {@link #stop(Context)}.
 */
public class LiveTrackerService extends BaseService {


    /**
     * A static reference to the running instance of this service.
     * There is no need for a list, static map, or something else, because the service is a singleton.
     */
    private static LiveTrackerService instance;

    /**
     * Filled by LiveTrackerService_MembersInjector; every method below dereferences these, so
     * injection must have run first.
     */
    @Inject protected UserTraceRepository userTraceRepository;
    @Inject protected LocationEventRepository locationEventRepository;
    @Inject protected GeoLocationManager geoLocationManager;
    @Inject protected NavigationManager navigationManager;
    @Inject protected Analytics analytics;


    /**
     * Method for starting the service.
     *
     * @param context the context
     * @param origin  a string to know how the method has been called, used for logging
     *                (an empty one makes the service stop right away).
     */
    public static void start(Context context, String origin) {
        // Passing null skips the itinerary extra, so no itinerary id is stored for this session.
        start(context, origin, null);
    }


    /**
     * Method for starting the service.
     *
     * @param context   the context
     * @param origin    a string to know how the method has been called, used for logging
     *                  (an empty one makes the service stop right away).
     * @param itinerary the itinerary to follow, if it is a route navigation.
     */
    public static void start(Context context, String origin, Itinerary itinerary) {
        // Failures are handed to ExceptionsHandler instead of reaching the caller.
        try {
            // A second call while an instance is set only logs a warning; the new origin and
            // itinerary are ignored.
            if (instance == null) {
                Logs.info(LiveTrackerService.class, "start");
                // The intent targets LiveTrackerService_, whose builder attaches the extras; the
                // application context builds it while the caller's context starts it.
                LiveTrackerService_.IntentBuilder_ intentBuilder = LiveTrackerService_.intent(context.getApplicationContext()).extra("extra_origin", origin);
                if (itinerary != null) {
                    intentBuilder = intentBuilder.extra("extra_itinerary_id", itinerary.id);
                }
                // On Android O and later startForegroundService obliges the service to call
                // startForeground, which onStartCommand does.
                ContextCompat.startForegroundService(context, intentBuilder.get());
            } else {
                Logs.warn(LiveTrackerService.class, "already started");
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }


    /**
     * @return true if the service is started.
     */
    public static boolean isStarted() {
        // True from the first onStartCommand until stop or onDestroy clears the instance,
        // including the brief run that ends when no origin is given.
        return (instance != null);
    }


    /**
     * Method for stopping the service.
     *
     * @param context the context.
     */
    public static void stop(Context context) {
        // Widgets are switched to not recording even when no instance exists.
        updateWidget(context, false);
        if (instance != null) {
            // Final stats and user traces are produced before the service stops; instance is
            // cleared here so isStarted reports false and start can launch a new session right
            // away.
            instance.stopLiveStats();
            instance.stopSelf();
            instance = null;
        } else {
            Logs.warn(LiveTrackerService.class, "already stopped");
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound: null means clients cannot bind.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            Logs.method(this);
            // Set before the origin check, so even a run that stops itself is visible through
            // isStarted until onDestroy.
            instance = this;

            // One builder serves both branches; its trip title is replaced on O and later only
            // when no navigation runs.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context, Notifications.getMainChannelId(context))
                    .setContentTitle(context.getString(R.string.navigation_your_trip))
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_itinerary_go);
            }
            // Before O the notification is only posted, with tag "nornetor" and id 2701, and is
            // skipped while navigation runs; the service is not made foreground in this branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (!navigationManager.isNavigationStarted()) {
                    NotificationManagerCompat notificationManager = Notifications.getNotificationManager(context);
                    notificationManager.notify("nornetor", 2701, notificationBuilder.build());
                }
            } else {
                Notifications.createMainNotificationChannelIfNeeded(context);
                Notifications.createBackgroundNotificationChannelIfNeeded(context);
                if (!navigationManager.isNavigationStarted()) {
                    notificationBuilder.setContentTitle(context.getString(R.string.user_trace_live_following));
                }
                // Called on every O and later start, whatever the navigation state, because a
                // service launched through startForegroundService must enter the foreground.
                startForeground(2701, notificationBuilder.build());
            }

            String origin = intent.getStringExtra("extra_origin");
            // Only start supplies an origin; an intent without one is treated as a system start
            // and the service stops at once.
            if (Strings.isNullOrEmpty(origin)) {
                Logs.warn(this, "Being called by the system");
                stopSelf();
            } else {
                // Events left from an earlier session become user traces before the new itinerary
                // id is written, so they keep that session's id and the repository starts empty.
                if (!locationEventRepository.isEmpty()) {
                    createUserTracesFromLocationEvents();
                }

                String previousItineraryId = intent.getStringExtra("extra_itinerary_id");
                if (!Strings.isNullOrEmpty(previousItineraryId)) {
                    // getLiveStats and createUserTracesFromLocationEvents read this key;
                    // stopLiveStats resets it.
                    Prefs.editString(context, "navigation_last_itinerary_id", previousItineraryId);
                }

                Logs.info(this, "Being called by " + origin);

                if (!geoLocationManager.isTracking()) {
                    geoLocationManager.startTracking();
                }
                geoLocationManager.enableHighAccuracy();
                // Enabling the repository is what lets onLocationChanged record events.
                locationEventRepository.enable();

                Analytics.goal("UseLiveTracker");
                analytics.view("RecordUserTraceInBackground");

                Toasts.showMessageWithIcon(context, R.string.user_trace_live_following_begins, R.drawable.logo_nornetor_green);

                bus.post(new OnLiveTrackerStartedEvent());
                // Emits an initial stats update from the current location, if known, without
                // waiting for the next fix.
                displayStartLiveStats();
                updateWidget(context, true);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        // START_NOT_STICKY: after killing the service the system does not recreate it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        // Clears the shared instance also when the system or stopSelf ends the service, keeping
        // isStarted and start consistent.
        instance = null;
        // Removes the notification shown under id 2701 in onStartCommand.
        Notifications.cancelNotification(context, 2701);
        super.onDestroy();
    }


    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent locationUpdatedEvent) {
        try {
            Logs.method(this);

            // Events are appended only while the repository is enabled, between onStartCommand and
            // stopLiveStats; otherwise no history is attached here.
            if (locationEventRepository.isEnabled()) {
                LocationEvent history = locationEventRepository.addFromLocation(locationUpdatedEvent.location);
                locationUpdatedEvent.setHistory(history);
            }

            // Stats need both a position and a recorded event; while navigation runs the event is
            // recorded but no stats are posted or shown.
            if ((locationUpdatedEvent.geoPoint != null) && (locationUpdatedEvent.history != null)) {
                if (navigationManager.isNavigationStarted()) {
                    Logs.debug(this, "Navigation is running, won't do anything");
                } else {
                    // Stats are recomputed from the whole repository on every fix, so the cost
                    // grows with the session length.
                    LiveStats liveStats = getLiveStats();
                    if (liveStats != null) {
                        bus.post(new LiveTrackerStatsUpdatedEvent(liveStats));
                        Notifications.displayCurrentLiveStats(context, liveStats);
                    } else {
                        Logs.debug(this, "Computed liveStats is null, won't do anything");
                    }
                }
            } else {
                Logs.debug(LiveTrackerService.this, "GeoPoint is null (" + locationUpdatedEvent.geoPoint + ") or history is null (" + locationUpdatedEvent.history + ")");
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }


    /**
     * Returns null when the repository is empty or any step throws; otherwise builds stats from
     * every stored event in list order, taking the first and last entries as start and end.
     */
    public LiveStats getLiveStats() {
        LiveStats liveStats = null;
        try {
            List<LocationEvent> geoLocationsHistory = locationEventRepository.all();
            if (geoLocationsHistory.size() == 0) {
                Logs.debug(this, "LocationEventRepository is empty, won't do anything");
            } else {
                LocationEvent firstHistory = geoLocationsHistory.get(0);
                LocationEvent lastHistory = geoLocationsHistory.get(geoLocationsHistory.size() - 1);

                // Whole seconds between first and last events, truncated: 90 500 ms gives 90.
                long duration = (lastHistory.created.getMillis() - firstHistory.created.getMillis()) / 1000;
                double distance = 0;
                double sumSpeed = 0;
                double verticalGain = 0;

                LocationEvent previousHistory = null;
                for (LocationEvent currentHistory : geoLocationsHistory) {
                    // Mean speed averages per-event speeds rather than dividing distance by
                    // duration: speeds 2, 4 and 6 give 4.
                    sumSpeed += currentHistory.getSpeed();
                    if (previousHistory != null) {
                        distance += previousHistory.location.distanceTo(currentHistory.location);
                        // Only climbs count: altitudes 100, 105, 102, 110 add 5 and 8 for a
                        // vertical gain of 13; the 3 m drop is ignored.
                        double d = currentHistory.location.getAltitude() - previousHistory.location.getAltitude();
                        if (d > 0) {
                            verticalGain += d;
                        }
                    }
                    previousHistory = currentHistory;
                }
                double meanSpeed = (sumSpeed / geoLocationsHistory.size());

                // A fixed rate of 450 per hour of duration: 1800 s is 30 min, times 450 is 13 500,
                // divided by 60 gives 225.
                int burnedCalories = (int) ((((float) duration / 60.0) * 450) / 60);
                liveStats = new LiveStats();
                liveStats.calories = burnedCalories;
                liveStats.duration = duration;
                // Sum of point-to-point distances in meters, truncated to a whole number.
                liveStats.distance = (long) distance;
                // Current speed is the last event's speed, not an average.
                liveStats.realSpeed = lastHistory.getSpeed();
                liveStats.avgSpeed = meanSpeed;
                liveStats.verticalGain = verticalGain;
                liveStats.startDateTime = firstHistory.created;
                liveStats.endDateTime = lastHistory.created;
                liveStats.itineraryId = Prefs.getString(context, "navigation_last_itinerary_id");
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            liveStats = null;
        }
        return liveStats;
    }


    /**
     * Order matters: the repository is disabled first so no event is added during shutdown, stats
     * are computed before createUserTracesFromLocationEvents clears the repository, and the
     * itinerary id is reset only after traces have read it.
     */
    public void stopLiveStats() {
        try {
            Logs.info(LiveTrackerService.class, "stop");

            Notifications.cancelCurrentLiveStat(context);

            locationEventRepository.disable();
            // High accuracy stays on while navigation is still running.
            if (!navigationManager.isNavigationStarted()) {
                geoLocationManager.disableHighAccuracy();
            }

            LiveStats liveStats = getLiveStats();
            // Subscribers get the final stats, which are null when nothing was recorded.
            bus.post(new OnLiveTrackerStoppedEvent(liveStats));

            // With no stats the repository is left as is and no traces are saved or uploaded.
            if (liveStats != null) {
                Notifications.displayPastLiveStats(context, liveStats);

                if (Prefs.getBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value))) {
                    createUserTracesFromLocationEvents();
                    // Checks the whole trace repository, not only traces created just now.
                    if (!userTraceRepository.isEmpty()) {
                        UserTraceUploaderService.start(context);
                    } else {
                        Logs.warn(context, "UserTraces will not be uploaded : no valid userTrace");
                    }
                } else {
                    Logs.warn(context, "UserTraces will not be uploaded : not enabled");
                    // With saving disabled the recorded events are discarded.
                    locationEventRepository.clear();
                }
            }

            Prefs.editString(context, "navigation_last_itinerary_id", null);

            stopSelf();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }


    /**
     * Feeds the current location through onLocationChanged so stats appear immediately; does
     * nothing without a known location.
     */
    public void displayStartLiveStats() {
        if (geoLocationManager.hasGeoLocation()) {
            onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
        }
    }


    /**
     * Splits the stored events into user traces via UserTraceUtils, saves each valid one tagged
     * with the stored itinerary id, logs each invalid one with the failing checks, then clears the
     * repository whether or not anything was saved.
     */
    public void createUserTracesFromLocationEvents() {
        List<LocationEvent> geoLocations = locationEventRepository.all();
        List<UserTrace> userTraces = UserTraceUtils.fromLocationEvents(geoLocations);
        String previousItineraryId = Prefs.getString(context, "navigation_last_itinerary_id");
        Iterator<UserTrace> it = userTraces.iterator();
        while (it.hasNext()) {
            UserTrace ut = it.next();
            if (ut.isValid()) {
                ut.computedRouteId = previousItineraryId;
                userTraceRepository.save(ut);
            } else {
                Logs.warn(this, "UserTrace is not valid : won't be uploaded (Geometry:" + ut.isValidGeometry() + ", Distance:" + ut.isValidDistance() + ", Duration:" + ut.isValidDuration() + ")");
                it.remove();
            }
        }

        locationEventRepository.clear();
    }


    /**
     * Pushes the recording state to every placed LiveTrackerWidgetProvider widget; with none
     * placed the loop does nothing, and errors go to ExceptionsHandler.
     */
    public static void updateWidget(Context context, boolean isRecording) {
        try {
            Logs.method(LiveTrackerService.class);
            ComponentName thisWidget = new ComponentName(context, LiveTrackerWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            for (int appWidgetId : appWidgetIds) {
                LiveTrackerWidgetProvider.updateWidget(context, appWidgetManager, appWidgetId, isRecording);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
