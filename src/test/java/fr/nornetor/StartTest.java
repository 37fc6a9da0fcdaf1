package fr.nornetor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.stubs.backend.BackendServer;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the host runs it: the launcher, the services it asks for, then the main screen.
 * Also README's start command: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Prefs.editString(RuntimeEnvironment.getApplication(), "nornetor_server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAppStartsFromItsLauncherToTheMainScreenWithItsBaseData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        Intent main = null;
        for (int i = 0; i < 600 && main == null; i++) {
            runStartedServices(app);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
            if (main == null) Thread.sleep(50);
        }
        assertNotNull("the splash opens the main screen", main);
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen: " + activity);
    }

    private void runStartedServices(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
