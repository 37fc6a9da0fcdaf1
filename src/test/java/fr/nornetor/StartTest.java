/*
 * Tests the app's start through AppRun: the launcher must open the main screen with the base data
 * stored in preferences and in the database. A text summary of the menu entries, the map position
 * and the map layers is printed to standard output. The second test posts show and pop events on
 * the app bus. It then checks the main activity's lastFragmentShown and its back stack count. Each
 * test gets its own AppRun, stopped in tearDown.
 */
package fr.nornetor;

import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.robolectric.RobolectricTestRunner;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.geovelotours.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the host runs it: the launcher, the services it asks for, then the main screen.
 * Also README's start command: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theAppStartsFromItsLauncherToTheMainScreenWithItsBaseData() throws Exception {
        MainActivity_ activity = run.start();
        // After start, the base-data flag must be set and the bike station and point-of-interest
        // tables must hold rows.
        assertTrue(Prefs.getBoolean(run.app, "base_data_loaded"));
        assertTrue(SQLite.selectCountOf().from(BikeStation.class).count() > 0);
        assertTrue(SQLite.selectCountOf().from(Poi.class).count() > 0);

        StringBuilder screen = new StringBuilder("Main screen\n  menu:");
        for (TextView entry : AppRun.views(activity.findViewById(R.id.viewMenu), TextView.class)) {
            // Only visible entries with text are listed, so hidden or label-less views are
            // skipped.
            if (entry.getVisibility() == View.VISIBLE && entry.getText().length() > 0) screen.append("\n    ").append(entry.getText());
        }
        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        screen.append("\n  map at ").append(map.map().getMapPosition()).append(", layers:");
        for (Layer layer : map.map().layers()) {
            screen.append("\n    ").append(layer.getClass().getSimpleName())
                    .append(layer instanceof ItemizedLayer ? " (" + ((ItemizedLayer<?>) layer).size() + " objects)" : "");
        }
        System.out.println(screen);
    }

    @Test
    public void theMainScreenStacksTheFragmentsThatTheScreensShowAndPops() throws Exception {
        MainActivity_ activity = run.start();
        AppBus bus = AppBusOtto.getInstance();
        assertEquals(MapMainFragment_.class.getName(), activity.lastFragmentShown);

        // Two shows stack About and then Settings above the map, and Settings ends up on top.
        bus.post(new ShowFragmentEvent(AboutFragment_.builder().build()));
        bus.post(new ShowFragmentEvent(SettingsMainFragment_.builder().build()));
        run.idle(500);
        assertEquals(SettingsMainFragment_.class.getName(), activity.lastFragmentShown);

        // A pop without a class removes only the top fragment, bringing About back.
        bus.post(new PopFragmentEvent());
        run.idle(500);
        assertEquals(AboutFragment_.class.getName(), activity.lastFragmentShown);

        bus.post(new ShowFragmentEvent(SettingsMainFragment_.builder().build()));
        // After Settings is pushed again, a pop naming About's class is expected to remove both
        // Settings and About. That leaves the map shown with one back stack entry.
        bus.post(new PopFragmentEvent(AboutFragment_.class));
        run.idle(500);
        assertEquals(MapMainFragment_.class.getName(), activity.lastFragmentShown);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
