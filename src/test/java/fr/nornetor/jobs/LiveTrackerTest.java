/*
 * Records a ride with the live tracker button and checks that it is uploaded to the test server,
 * and also that nothing is kept when trace saving is off. signUp, which other tests share,
 * registers a rider and waits for the session token. ride() feeds eleven GPS fixes while Joda time
 * is shifted by 20 s per fix, so the distance and duration are fixed in advance.
 */
package fr.nornetor.jobs;


import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.usertraces.repositories.DBFlowUserTraceRepository;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.views.MainActivity_;
import fr.geovelotours.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.*;

/**
 * A signed-in rider records a ride with the live tracker button; at its stop the trace is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTrackerTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        run.stop();
    }

    /** Signs up through the app's registration client, which keeps the session in the prefs. */
    public static AccountManager signUp(AppRun run) throws Exception {
        WebServicesModule module = new WebServicesModule(run.app);
        AccountManager accounts = new SharedPrefsAccountManager(run.app);
        // The registration client is built from the same module providers, all sharing this
        // account manager, so the session it stores is the one the returned manager reads. A
        // failure fails the test from inside the callback.
        module.provideRegistrationClient(AppBusOtto.getInstance(), accounts, module.provideRestAdapter(module.provideOkHttpClient(accounts)), null)
                .registerWithNornetor("lea@tours.example", "secret", new NornetorCallback<User>() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onFailure(ClientFailure failure) { fail(failure.toString()); }
                });
        // Polls up to 100 times with 100 ms idles, about 10 s in all. It returns even when no
        // token has come, so callers then see a null token rather than a timeout.
        for (int i = 0; i < 100 && accounts.getAuthorizationToken() == null; i++) run.idle(100);
        return accounts;
    }

    /** The rider records a ride eastwards along the quays, its fixes 20 s apart. */
    private void ride(MainActivity_ activity) throws Exception {
        activity.findViewById(R.id.fabLiveTracker).performClick();
        run.idle(1000);
        // Eleven fixes, for i from 0 to 10. The last fix is 10 × 0.0015 = 0.015 degrees east,
        // about 1.13 km at this latitude, and 200 s after the first, which matches the distance
        // and duration asserted below.
        for (int i = 0; i <= 10; i++) {
            DateTimeUtils.setCurrentMillisOffset(i * 20000L);
            NavigationTest.gps(run, 47.396, 0.68 + i * 0.0015);
        }
        activity.findViewById(R.id.fabLiveTracker).performClick();
        // The longer wait after the stop leaves time for the trace to be saved and uploaded.
        run.idle(3000);
    }

    @Test
    public void aRecordedRideIsUploadedAsAUserTrace() throws Exception {
        MainActivity_ activity = run.start();
        AccountManager accounts = signUp(run);
        // Saving is switched on before the ride, because the other test shows that a ride recorded
        // with saving off is not kept.
        Prefs.editBoolean(run.app, run.app.getString(R.string.prefs_user_traces_enable_save_value), true);
        ride(activity);

        HttpURLConnection get = (HttpURLConnection) new URL(run.server.url() + "api/v2/users/" + accounts.getUser().getId() + "/traces").openConnection();
        get.setRequestProperty("Authorization", accounts.getAuthorizationToken());
        JsonArray traces = new JsonParser().parse(new InputStreamReader(get.getInputStream())).getAsJsonArray();
        assertEquals(1, traces.size());
        assertEquals(1129, traces.get(0).getAsJsonObject().get("distance").getAsInt());
        // The duration may be 10 s either side of the 200 s between the first and last fixes.
        assertEquals(200, traces.get(0).getAsJsonObject().get("duration").getAsInt(), 10);
    }

    @Test
    public void aRideRecordedWhileSavingIsOffIsNotSavedAtTheNextStart() throws Exception {
        MainActivity_ activity = run.start();
        ride(activity);
        // Starting the tracker again is the point at which to check: the previous ride's trace
        // must not have been stored by then. The last tap stops the tracker again.
        activity.findViewById(R.id.fabLiveTracker).performClick();
        run.idle(1000);
        assertTrue(new DBFlowUserTraceRepository(run.app).isEmpty());
        activity.findViewById(R.id.fabLiveTracker).performClick();
        run.idle(1000);
    }
}
