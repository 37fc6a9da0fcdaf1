/*
 * Drives the app through AppRun under Robolectric and checks two background paths. In the first, a
 * boot broadcast makes the app ask Play Services for activity updates; that request fails on this
 * host and shows only as an error log. A bike activity result is then handed straight to
 * ActivityRecognitionService_, which must raise the detection notification and start
 * LiveTrackerService. In the second, a place is posted to the test server without going through
 * the app, and it must reach the local database only at the next run.start().
 */
package fr.nornetor.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import fr.nornetor.AppRun;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.services.ActivityRecognitionService_;
import fr.nornetor.services.LiveTrackerService;
import fr.geovelotours.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Automatic bike-activity detection and the background services' starts: the boot receiver, the bike activity that Play Services reports,
 * and the automatic refresh of the rider's data at a later launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundServicesTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // A fresh AppRun for each test, stopped in tearDown, so each test starts from its own run.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void afterBootARideOnABikeStartsTheLiveTracker() throws Exception {
        run.start();
        run.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        run.idle(500);
        // the boot receiver asks Play Services for activity updates, which this host doesn't have
        boolean asked = false;
        // Scans every ExceptionsHandler log entry. The |= keeps the flag true once any error entry
        // mentions the missing API, so the order and number of entries don't matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExceptionsHandler")) {
            asked |= item.type == Log.ERROR && item.msg.contains("LocationServices.API is not available");
        }
        assertTrue(asked);

        // what Play Services would deliver through the manager's pending intent
        run.app.startForegroundService(new Intent(run.app, ActivityRecognitionService_.class).putExtra(
                "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", new ActivityRecognitionResult(
                        new DetectedActivity(DetectedActivity.ON_BICYCLE, 90), System.currentTimeMillis(), SystemClock.elapsedRealtime())));
        run.idle(1000);
        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up with no tag and id 4502, the id under which the detection
        // notification is expected.
        assertEquals(run.app.getString(R.string.user_trace_detect_activity_active),
                shadowOf(shadowOf(notifications).getNotification(null, 4502)).getContentText());
        assertTrue(LiveTrackerService.isStarted());
    }

    @Test
    public void aLaterLaunchRefreshesTheRidersPlaces() throws Exception {
        run.start();
        AccountManager accounts = LiveTrackerTest.signUp(run);
        // a place that the rider saved on another device
        HttpURLConnection post = (HttpURLConnection) new URL(run.server.url() + "api/v1/users/" + accounts.getUser().getId() + "/places").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", accounts.getAuthorizationToken());
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // GeoJSON puts longitude before latitude, so this point is at 47.3932 N, 0.6858 E.
            out.write("{\"title\":\"Atelier\",\"address\":\"12 rue Colbert, Tours\",\"type\":\"OTHER\",\"geo_point\":{\"type\":\"Point\",\"coordinates\":[0.6858,47.3932]}}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // Zero local places here proves that the upload went around the app, so the final
        // assertion can pass only through the refresh.
        assertEquals(0, SQLite.selectCountOf().from(UserPlace.class).count());

        // A second start on the same run plays the later launch, after which the place must be
        // stored with its title.
        run.start();
        assertEquals("Atelier", SQLite.select().from(UserPlace.class).querySingle().title);
    }
}
