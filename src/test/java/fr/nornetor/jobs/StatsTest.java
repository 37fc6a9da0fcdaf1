/*
 * Registers a user through the app's own web-service clients, uploads one trace through the user
 * trace client, then opens the stats screen from the menu and checks the totals it prints. The
 * client calls answer asynchronously. Each reports to a NornetorCallback built by into, which puts
 * the success value or the ClientFailure into a queue. await then pumps the main looper until the
 * queue holds an entry or the wait runs out. The Retrofit returned by logIn is built over an
 * OkHttp client made with a SharedPrefsAccountManager, and the trace upload reuses it.
 */
package fr.nornetor.jobs;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.stats.StatsFragment_;
import fr.nornetor.injects.bus.AppBusOtto;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user's statistics of the traces that the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Waits for what the app's client calls back with. */
    static Object await(LinkedBlockingQueue<Object> result) throws InterruptedException {
        // Runs at most 200 rounds of idling the main looper and sleeping 50 ms, so about 10
        // seconds. Callbacks posted to the main thread only run when the looper is idled. poll
        // returns null if nothing arrived, and the caller's instanceof check then fails.
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.poll();
    }

    /**
     * Success and failure go into the same queue, so the caller tells them apart by the entry's
     * type, for example a User against a ClientFailure.
     */
    static <T> NornetorCallback<T> into(final LinkedBlockingQueue<Object> result) {
        return new NornetorCallback<T>() {
            @Override public void onSuccess(T object) { result.add(object); }
            @Override public void onFailure(ClientFailure failure) { result.add(failure); }
        };
    }

    /** Registers and logs in a user through the app's own account clients; returns what the app's Retrofit needs. */
    static Retrofit logIn(AppRun run) throws InterruptedException {
        // The clients are built by hand from WebServicesModule rather than taken from injection.
        // The account manager works on run.app.
        WebServicesModule module = new WebServicesModule(run.app);
        AccountManager accounts = new SharedPrefsAccountManager(run.app);
        Retrofit retrofit = module.provideRestAdapter(module.provideOkHttpClient(accounts));
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        module.provideRegistrationClient(AppBusOtto.getInstance(), accounts, retrofit, null)
                .registerWithNornetor("lea@tours.example", "secret", StatsTest.<User>into(result));
        // Only a User in the queue passes; a ClientFailure from registration fails the test here.
        assertTrue(await(result) instanceof User);
        return retrofit;
    }

    @Test
    public void theMenuShowsTheStatsOfTheUsersTraces() throws Exception {
        MainActivity_ activity = run.start();
        Retrofit retrofit = logIn(run);
        // One trace of duration 900 and distance 4200, so the stats screen must show 900 / 60 = 15
        // min and 4200 / 1000 = 4.2 km. The two timestamps also lie 15 minutes apart.
        UserTrace trace = new UserTrace();
        trace.startDateTime = DateTime.now().minusMinutes(20);
        trace.endDateTime = DateTime.now().minusMinutes(5);
        trace.duration = 900;
        trace.distance = 4200;
        trace.geometry = new GeoLineString();
        trace.geometry.add(new GeoPoint(47.3960, 0.6800));
        trace.geometry.add(new GeoPoint(47.3870, 0.6950));
        trace.speeds = new DoubleList();
        trace.speeds.add(16.0);
        trace.speeds.add(17.0);
        trace.datetimes = new DateTimeList();
        trace.datetimes.add(trace.startDateTime);
        trace.datetimes.add(trace.endDateTime);
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        AccountManager accounts = new SharedPrefsAccountManager(run.app);
        new WebServicesModule(run.app).provideUserTraceClient(AppBusOtto.getInstance(), accounts, retrofit)
                .send(trace, StatsTest.<ResponseBody>into(result));
        // The upload must succeed before the stats screen opens, so the screen has this trace to
        // count.
        assertTrue(await(result) instanceof ResponseBody);

        activity.findViewById(R.id.btnStats).performClick();
        run.idle(2000);
        Fragment stats = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(stats instanceof StatsFragment_);
        String shown = RidesAndPoisTest.texts(stats.getView());
        // Expected text is one itinerary, 4.2 km and 15 min, each visible TextView on its own line
        // in the order texts walks them.
        assertTrue(shown, shown.contains("1 Itineraries\n4.2\nkm\n15\nmin\n"));
    }
}
