/*
 * Runs turn-by-turn guidance as a foreground service. The static start method packs the itinerary
 * lists into an intent, and onStartCommand posts the notification, may take a wake lock, raises
 * location accuracy, registers itself as the NavigationManager's three listeners and starts
 * navigation. After that, bus events from screens or notification actions (pause, resume,
 * continue, recalculate, stop) go to the manager, and location updates feed it until arrival. The
 * manager's callbacks go on to NavigationFeedBackManager and are reposted as bus events, while
 * LiveTrackerManager is started on navigation start and stopped on stop or arrival. The static
 * instance and wakeLock fields let the static methods reach the running service and its lock.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryList;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPreparationEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseService;
import fr.geovelotours.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Implements all three NavigationManager listener interfaces so one object gets the lifecycle,
 * progress and recalculation callbacks; onStartCommand registers it for all three.
 */
public class NavigationGuideService extends BaseService implements NavigationManager.NavigationLifecycleListener, NavigationManager.NavigationProgressListener, NavigationManager.NavigationRecalculateListener {

    @SuppressWarnings("FieldCanBeLocal")
    @Inject
    protected ItineraryClient itineraryClient;

    @Inject
    protected NavigationManager navigationManager;

    @Inject
    protected NavigationFeedBackManager navigationFeedBackManager;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected LiveTrackerManager liveTrackerManager;

    @Inject
    protected Speecher speecher;

    /**
     * Static so a lock taken on one start outlives a single service object; it is created only
     * while null, and in this class only stopNavigation releases and clears it.
     */
    protected static PowerManager.WakeLock wakeLock = null;

    /**
     * Set in onCreate and cleared in stop and onDestroy; stop uses it to reach the running service
     * from the static side.
     */
    private static NavigationGuideService instance = null;

    /**
     * Gates location updates: once true, onLocationChanged no longer forwards positions to the
     * manager, until onNavigationStarted sets it back to false.
     */
    private boolean hasReachedArrival = false;

    /* GENERIC METHODS */

    public static void start(Context context, Itinerary itinerary, boolean isAfterRecalcul) {
        // The single itinerary becomes the only main itinerary and also the first one, with no
        // optional or variant lists.
        start(context, Arrays.asList(itinerary), null, null, itinerary, isAfterRecalcul);
    }

    public static void start(Context context, List<Itinerary> mainItineraries, List<Itinerary> optionalItineraries, List<Itinerary> variantItineraries, Itinerary firstItinerary, boolean isAfterRecalcul) {
        try {

            // Copies go into ItineraryList so they can travel as Serializable extras, which
            // onStartCommand reads back with getSerializableExtra; mainItineraries is copied
            // without a null check, while null optional or variant lists become empty lists.
            ItineraryList mainItinerariesList = new ItineraryList();
            mainItinerariesList.addAll(mainItineraries);

            ItineraryList optionalItinerariesList = new ItineraryList();
            if (optionalItineraries != null) {
                optionalItinerariesList.addAll(optionalItineraries);
            }

            ItineraryList variantItinerariesList = new ItineraryList();
            if (variantItineraries != null) {
                variantItinerariesList.addAll(variantItineraries);
            }

            Intent intent = NavigationGuideService_.intent(context.getApplicationContext())
                    .extra("extra_main_itineraries", mainItinerariesList)
                    .extra("extra_optional_itineraries", optionalItinerariesList)
                    .extra("extra_variant_itineraries", variantItinerariesList)
                    .extra("extra_first_itinerary", firstItinerary)
                    .extra("extra_is_after_recalcul", isAfterRecalcul)
                    .get();
            // startForegroundService requires the service to call startForeground soon after on
            // Android O and above, which onStartCommand does before anything else.
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Acts only on the instance recorded by onCreate; the context argument is not used here.
     */
    public static void stop(Context context) {
        try {
            if (instance != null) {
                Logs.info(NavigationGuideService.class, "stop");
                instance.stopSelf();
                // Cleared here as well as in onDestroy, so a second stop before destruction logs a
                // warning instead of calling stopSelf again.
                instance = null;
            } else {
                Logs.warn(NavigationGuideService.class, "already stopped");
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Logs.method(this);
            instance = this;
            // Speech output is set up once per service creation and skipped when no Speecher was
            // injected.
            if (speecher != null) {
                speecher.init();
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // The notification is posted first, so the service is already in the foreground even
            // if reading the extras or starting navigation throws later.
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, Notifications.getMainChannelId(context))
                    .setContentTitle(context.getString(R.string.navigation_your_trip))
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary));
            // The small icon is set only from Lollipop on; on older versions the builder gets
            // none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.ic_itinerary_go);
            }
            // From O the channel has to exist and startForeground must follow
            // startForegroundService; older versions only post a notification with the same id
            // under the "nornetor" tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notifications.createMainNotificationChannelIfNeeded(context);
                startForeground(2401, notificationBuilder.build());
            } else {
                NotificationManagerCompat notificationManager = Notifications.getNotificationManager(context);
                notificationManager.notify("nornetor", 2401, notificationBuilder.build());
            }

            // The unchecked casts and the log line that follows depend on start always putting
            // three non-null lists into the intent.
            List<Itinerary> mainItineraries = (List<Itinerary>) intent.getSerializableExtra("extra_main_itineraries");
            List<Itinerary> optionalItineraries = (List<Itinerary>) intent.getSerializableExtra("extra_optional_itineraries");
            List<Itinerary> variantItineraries = (List<Itinerary>) intent.getSerializableExtra("extra_variant_itineraries");
            Itinerary firstItinerary = intent.getParcelableExtra("extra_first_itinerary");
            boolean isAfterRecalcul = intent.getBooleanExtra("extra_is_after_recalcul", false);
            Logs.method(this, "main:" + mainItineraries.size() + ", opt:" + optionalItineraries.size() + ", var:" + variantItineraries.size());

            // With no first itinerary there is nothing to guide, so the service stops itself and
            // posts no navigation event.
            if (firstItinerary == null) {
                stopSelf();
            } else {
                // Wake lock
                if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_wake_lock_value))) {
                    // Taken only when the preference is on and no earlier start already holds a
                    // lock; a partial wake lock keeps the CPU running while the screen is off.
                    if (wakeLock == null) {
                        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NavigationGuideService.class.getName());
                        wakeLock.acquire();
                    }
                }

                geoLocationManager.enableHighAccuracy();

                // Subscribers get the preparation event before any callback that startNavigation
                // may trigger.
                bus.post(new OnNavigationPreparationEvent());

                // The listeners must be set before startNavigation, or callbacks fired during the
                // start would reach no one.
                navigationManager.setLifecycleListener(this);
                navigationManager.setProgressListener(this);
                navigationManager.setRecalculateListener(this);
                navigationManager.startNavigation(mainItineraries, optionalItineraries, variantItineraries, firstItinerary, isAfterRecalcul);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service on
        // its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /* OTHER METHODS */

    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        Logs.method(this);
        try {
            // After arrival, positions no longer reach the manager until a new navigation start
            // resets the flag.
            if (!hasReachedArrival) {
                navigationManager.updateLocation(event.geoPoint);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void resumeNavigation(ResumeNavigationEvent event) {
        try {
            // Like the other forwarding handlers, any failure goes to ExceptionsHandler, so one
            // bad event does not reach the bus caller.
            navigationManager.resumeNavigation();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void continueUsingNextSection(ContinueNavigationUsingNextSectionEvent event) {
        try {
            // Also called with a null event from onNavigationOffTrack; the event argument is never
            // read.
            navigationManager.continueOnNextSection();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void continueUsingNextItinerary(ContinueNavigationUsingNextItineraryEvent event) {
        try {
            // Also called with a null event from onNavigationOffTrack when only the next itinerary
            // is available.
            navigationManager.continueOnNextItinerary();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void pauseNavigation(PauseNavigationEvent event) {
        try {
            navigationManager.pauseNavigation();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void recalculateNavigation(RecalculateNavigationEvent event) {
        Logs.method(this);
        try {
            // Checks run in this order: internet, a 6 second wait since the last accepted
            // recalculation, accuracy of at most 20, and a known current location. Each failed
            // check except the wait posts OnNavigationRecalculFailedEvent with its own message.
            if (Internet.isAvailable(context)) {
                DateTime lastReCalcDate = Prefs.getDateTime(context, "prefs_last_recalcul_date");
                // Example: last accepted at T, request at T+4s gives a cutoff of T-2s, T is after
                // it, so the request is skipped; at T+7s the cutoff is T+1s, T is not after it, so
                // the request goes ahead.
                if (lastReCalcDate != null && lastReCalcDate.isAfter(new DateTime().minusSeconds(6))) {
                    Logs.warn(this, "Won't recalculate, please wait before recalculating");
                } else {
                    // An accuracy of exactly 20 still passes; only larger values are rejected.
                    if (geoLocationManager.getCurrentAccuracy() > 20) {
                        bus.post(new OnNavigationRecalculFailedEvent(R.string.common_current_location_not_accurate));
                        Logs.warn(this, "Won't recalculate, location not accurate");
                    } else {

                        GeoAddress currentGeoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();

                        if (currentGeoAddress == null) {
                            bus.post(new OnNavigationRecalculFailedEvent(R.string.common_current_location_not_known));
                            Logs.warn(this, "Won't recalculate, location not known");
                        } else {
                            navigationManager.recalculate(ItineraryWaypoints.fromGeoAddress(context, currentGeoAddress));
                            // Saved only after recalculate is called, so rejected attempts don't
                            // restart the wait; it is kept in preferences, so the wait also holds
                            // across service restarts.
                            Prefs.editDateTime(context, "prefs_last_recalcul_date", new DateTime());
                        }
                    }
                }
            } else {
                bus.post(new OnNavigationRecalculFailedEvent(R.string.common_error_internet_not_available));
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Wraps liveTrackerManager.stop so a failure there is handled and does not cut short the
     * arrival callback that calls it.
     */
    public void stopTrackingUserLocation() {
        Logs.method(this);
        try {
            liveTrackerManager.stop();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void stopNavigation(StopNavigationEvent event) {
        Logs.method(this);
        try {
            navigationManager.stopNavigation();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        } finally {
            // In finally, so the wake lock is released and the service stopped even if
            // stopNavigation throws.
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                // Cleared so the next start with the preference on takes a fresh lock.
                wakeLock = null;
            }
            stop(context);
        }
    }

    /* NAVIGATION MANAGER METHODS */

    @Override
    public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
        Logs.method(this);
        // Reset so location updates flow again when a new navigation starts after an earlier
        // arrival.
        hasReachedArrival = false;

        navigationFeedBackManager.onNavigationStarted(itinerary, section);
        bus.post(new OnNavigationStartedEvent(itinerary, section));
        // Live tracking follows the manager's current itinerary, not the itinerary argument.
        liveTrackerManager.startFromNavigation(navigationManager.getCurrentItinerary());

        // Feed the last known location right away
        if (geoLocationManager.hasGeoLocation()) {
            // The last known fix is passed at once, so progress does not wait for the next
            // location update; going through onLocationChanged keeps the arrival check.
            onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
        }
    }

    @Override
    public void onNavigationResumed() {
        Logs.method(this);
        navigationFeedBackManager.onNavigationResumed();
        bus.post(new OnNavigationResumedEvent());

        // Feed the last known location right away
        if (geoLocationManager.hasGeoLocation()) {
            onLocationChanged(new LocationUpdatedEvent(geoLocationManager.getCurrentLocation()));
        }
    }

    @Override
    public void onNavigationPaused() {
        Logs.method(this);
        navigationFeedBackManager.onNavigationPaused();
        bus.post(new OnNavigationPausedEvent());
    }

    @Override
    public void onNavigationStopped() {
        Logs.method(this);
        navigationFeedBackManager.onNavigationStopped();
        // The manager's progress at stop time is carried in the stopped event.
        bus.post(new OnNavigationStoppedEvent(navigationManager.getCurrentProgress()));
        liveTrackerManager.stop();
    }

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
        Logs.method(this);
        navigationFeedBackManager.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection);
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
        // Both itineraries are dereferenced for the log, so neither may be null here.
        Logs.method(this, "current:" + currentItinerary.id + ", next:" + nextItinerary.id);
        navigationFeedBackManager.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary);
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {
        Logs.method(this);
        navigationFeedBackManager.onNavigationReachedIntermediateWaypoint(waypoint);
    }

    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
        Logs.method(this);

        // Set before feedback and tracking stop, so later location updates are ignored from this
        // point.
        hasReachedArrival = true;

        navigationFeedBackManager.onNavigationReachedArrival(currentItinerary, currentSection);
        stopTrackingUserLocation();

        bus.post(new OnNavigationReachedArrivalEvent());
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {
        Logs.method(this);
        navigationFeedBackManager.onNavigationContinueOnNextSection(section);
    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
        Logs.method(this);
        navigationFeedBackManager.onNavigationContinueOnNextItinerary(itinerary);
        // Carries the full main list together with the manager's new current itinerary.
        bus.post(new OnNavigationContinuedUsingNextItineraryEvent(navigationManager.getMainItineraries(), navigationManager.getCurrentItinerary()));
    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress progress) {
        Logs.method(this, "" + progress);
        navigationFeedBackManager.onNavigationProgressChanged(progress);
        bus.post(new OnNavigationProgressUpdatedEvent(progress));
    }

    @Override
    public void onNavigationOffTrack() {
        Logs.method(this);

        // Off-track reports are ignored whenever the manager says navigation is not running.
        if (!navigationManager.isNavigationRunning()) {
            return;
        }

        // With auto-next on, leaving the track is first treated as moving on: the next section is
        // tried before the next itinerary, and if either applies, no off-track feedback or
        // recalculation follows.
        if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_autonext_section_value))) {
            if (navigationManager.canContinueOnNextSection()) {
                continueUsingNextSection(null);
                return;
            } else if (navigationManager.canContinueOnNextItinerary()) {
                continueUsingNextItinerary(null);
                return;
            }
        }

        navigationFeedBackManager.onNavigationOffTrack();
        bus.post(new OnNavigationOffTrackEvent());

        // Auto recalculate
        if (Prefs.getBoolean(context, context.getString(R.string.prefs_navigation_recalculate_value))) {
            // Automatic recalculation goes through the same checks as a user request, so the 6
            // second wait and the accuracy limit apply here too.
            recalculateNavigation(null);
        }
    }

    @Override
    public void onNavigationStartRecalculating() {
        Logs.method(this);
        navigationFeedBackManager.onNavigationStartRecalculating();
        bus.post(new OnNavigationRecalculEvent());
    }

    @Override
    public void onNavigationRecalculationSuccess(Itinerary itinerary) {
        Logs.method(this);
        navigationFeedBackManager.onNavigationRecalculationSuccess(itinerary);
        bus.post(new OnNavigationRecalculSuccessEvent(itinerary));
    }

    @Override
    public void onNavigationRecalculationFail() {
        Logs.method(this);
        navigationFeedBackManager.onNavigationRecalculationFail();
        // A fixed failure message is used here, unlike the precondition failures in
        // recalculateNavigation, which each carry their own string.
        bus.post(new OnNavigationRecalculFailedEvent(R.string.navigation_recalcul_failed));
    }
}
