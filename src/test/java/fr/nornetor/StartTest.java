package fr.nornetor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.stubs.backend.BackendServer;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;
import fr.geovelotours.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(Prefs.getBoolean(app, "base_data_loaded"));
        assertTrue(SQLite.selectCountOf().from(BikeStation.class).count() > 0);
        assertTrue(SQLite.selectCountOf().from(Poi.class).count() > 0);

        StringBuilder screen = new StringBuilder("Main screen\n  menu:");
        for (TextView entry : views((ViewGroup) activity.findViewById(R.id.viewMenu), TextView.class)) {
            if (entry.getVisibility() == View.VISIBLE && entry.getText().length() > 0) screen.append("\n    ").append(entry.getText());
        }
        MapView map = views((ViewGroup) activity.findViewById(R.id.layMap), MapView.class).get(0);
        screen.append("\n  map at ").append(map.map().getMapPosition()).append(", layers:");
        for (Layer layer : map.map().layers()) {
            screen.append("\n    ").append(layer.getClass().getSimpleName())
                    .append(layer instanceof ItemizedLayer ? " (" + ((ItemizedLayer<?>) layer).size() + " objects)" : "");
        }
        System.out.println(screen);
    }

    private static <T> List<T> views(ViewGroup parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof ViewGroup) found.addAll(views((ViewGroup) child, type));
        }
        return found;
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
