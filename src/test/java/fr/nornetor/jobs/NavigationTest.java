/*
 * Starts guidance on an itinerary from the test server and feeds GPS fixes eastward along Quai du
 * Pont Neuf. It checks the spoken instructions, the direction notification, vibration, and
 * pausing, resuming and stopping. navigate() switches on the notification and vibration prefs,
 * places the rider, selects the destination and taps the FAB twice: once to compute and once to
 * start. Other tests also use gps() to move the rider and bus() to post selection events.
 */
package fr.nornetor.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.geovelotours.R;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * "GO" on an itinerary that the backend computed, then the rider's GPS positions along it
 * (native graphics: the map redraws at every position).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationTest {

    private AppRun run;
    private MainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    public static void gps(AppRun run, double lat, double lon) throws InterruptedException {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix has a 5 m accuracy. setTime reads the system clock, which Joda's DateTimeUtils
        // offsets leave unchanged.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Gives the app time to handle each fix before the caller sends the next one.
        run.idle(300);
    }

    public static AppBus bus(BaseActivity activity) throws Exception {
        // The bus is a field declared on BaseActivity itself and is reached by reflection. If the
        // field is renamed, this throws NoSuchFieldException.
        java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("bus");
        f.setAccessible(true);
        return (AppBus) f.get(activity);
    }

    /** On the map: the rider at the west end of Quai du Pont Neuf picks its east end, asks the way, then GO. */
    private void navigate() throws Exception {
        activity = run.start();
        Prefs.editBoolean(run.app, run.app.getString(R.string.prefs_navigation_notifications_value), true);
        Prefs.editBoolean(run.app, run.app.getString(R.string.prefs_navigation_vibrations_value), true);
        gps(run, 47.396, 0.68);
        // The destination is 0.015 degrees east on the same latitude, about 1.1 km, which is the
        // distance the voice announces.
        bus(activity).post(new OnAddressSelectedEvent(new GeoAddress("", 47.396, 0.695, 0)));
        run.idle(500);
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
    }

    private static List<String> spoken() {
        // Reads the last TextToSpeech instance created. Its spoken list holds each utterance in
        // order.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private Notification direction() {
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag nornetor, id 2401. It is null when no such notification is shown, which the stop
        // test relies on.
        return shadowOf(manager).getNotification("nornetor", 2401);
    }

    @Test
    public void goGuidesByVoiceNotificationAndVibrationUpToTheArrival() throws Exception {
        navigate();
        assertEquals("[Start the itinerary, Head east on Quai du Pont Neuf, Your destination is in 1.1 kilometers]", spoken().toString());
        // Fixes every 0.001 degrees up to about 0.692. That leaves 0.003 degrees to the
        // destination, about 226 m at this latitude, which the notification title shows.
        for (double lon = 0.681; lon < 0.6925; lon += 0.001) gps(run, 47.396, lon);
        Notification direction = direction();
        assertEquals("226 m", shadowOf(direction).getContentTitle());
        assertEquals(run.app.getString(R.string.navigation_stop), direction.actions[0].title);
        assertTrue(shadowOf((Vibrator) run.app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
        // The 0.6955 bound absorbs the rounding drift of the summed doubles, so the loop still
        // reaches 0.695, the destination. The arrival then becomes the fourth utterance.
        for (double lon = 0.693; lon < 0.6955; lon += 0.001) gps(run, 47.396, lon);
        assertEquals("You have reached your destination", spoken().get(3));
    }

    @Test
    public void theRiderPausesResumesAndStopsFromTheNotification() throws Exception {
        navigate();
        gps(run, 47.396, 0.685);
        // 0.010 degrees left, which is about 753 m.
        assertEquals("753 m", shadowOf(direction()).getContentTitle());
        bus(activity).post(new PauseNavigationEvent());
        gps(run, 47.396, 0.686);
        // While guidance is paused, a fix further along leaves the title unchanged.
        assertEquals("753 m", shadowOf(direction()).getContentTitle());
        bus(activity).post(new ResumeNavigationEvent());
        gps(run, 47.396, 0.687);
        // After resuming, 0.008 degrees left gives 602 m.
        assertEquals("602 m", shadowOf(direction()).getContentTitle());
        // The notification's first action is the stop, and sending its PendingIntent stops the
        // navigation.
        direction().actions[0].actionIntent.send();
        run.idle(1000);
        assertNull(direction());
        gps(run, 47.396, 0.69);
        // No utterance follows the stop, so the list still holds only the three said at the start.
        assertEquals(3, spoken().size());
    }
}
