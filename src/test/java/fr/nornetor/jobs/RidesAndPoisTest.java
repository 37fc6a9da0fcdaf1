package fr.nornetor.jobs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.views.MainActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13 rides and ride sets from the menu, J14 the POIs of a menu category.
 */
@RunWith(RobolectricTestRunner.class)
public class RidesAndPoisTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    static Fragment shown(MainActivity_ activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String texts(View root) {
        StringBuilder all = new StringBuilder();
        for (TextView t : AppRun.views(root, TextView.class)) if (t.isShown()) all.append(t.getText()).append('\n');
        return all.toString();
    }

    /** The device's GPS gives this position. */
    static void at(AppRun run, double lat, double lon) throws InterruptedException {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        run.idle(300);
    }

    @Test
    public void theMenuShowsTheRidesAndARidesDetails() throws Exception {
        MainActivity_ activity = run.start();
        at(run, 47.3935, 0.6870);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("VIS " + activity.findViewById(R.id.btnRides).getVisibility() + " ready " + fr.nornetor.Prefs.getBoolean(run.app, "prefs_ride_base_data_loaded"));
        activity.findViewById(R.id.btnRides).performClick();
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        run.idle(2000);
        Fragment rides = shown(activity);
        System.out.println(rides + "\n" + texts(rides.getView()));
    }
}
