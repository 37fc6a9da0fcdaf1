/*
 * One test grants location permissions, feeds a GPS fix near the station, creates a widget,
 * broadcasts an update to the data receiver and reads the rows from the adapter service's factory.
 * The other builds the splash activity with a station id extra as a tap in the widget would,
 * starts MainActivity from the splash's next started intent and presses back twice. Each test gets
 * a fresh AppRun in setUp that is stopped in tearDown.
 */
package fr.nornetor.widgets;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget lists the stations near the user with their availabilities once refreshed, and opens the app on one. */
@RunWith(RobolectricTestRunner.class)
public class BikeStationWidgetTest {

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
    public void theRefreshedWidgetListsTheStationNearTheUser() throws Exception {
        // Permissions are granted before start so the app can read the location simulated below.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        run.start();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.3874);
        here.setLongitude(0.6945);
        // The fix carries the current time and a 5 m accuracy, and lies a few tens of metres from
        // the spot 47.3872, 0.6950 where the map tests find the station.
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        run.idle(500);

        // The update broadcast is sent explicitly to the data receiver, not to the widget
        // provider.
        shadowOf(AppWidgetManager.getInstance(run.app)).createWidget(BikeStationWidgetProvider.class, R.layout.widget_bike_stations);
        run.app.sendBroadcast(new Intent(run.app, BikeStationsWidgetUpdateDataBroadcastReceiver.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        run.idle(2000);

        // The factory comes from a freshly created service instance; the extra marks the data as
        // not obsolete.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(BikeStationsWidgetAdapterService.class).create().get()
                .onGetViewFactory(new Intent().putExtra("extra_is_data_obsolete", false));
        // Only one station, Gare, is listed for this position.
        assertEquals(1, rows.getCount());
        FrameLayout parent = new FrameLayout(run.app);
        // apply inflates the RemoteViews into a real view under a throwaway parent so its
        // TextViews can be read.
        View row = rows.getViewAt(0).apply(run.app, parent);
        assertEquals("Gare", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // The row shows 25 slots, the same free slots the map card shows for Gare.
        assertEquals("0 Bike / 25 Slots", ((TextView) row.findViewById(R.id.txtAvailability)).getText().toString());
    }

    @Test
    public void aStationTappedInTheWidgetOpensTheAppOnItAndBackStaysInTheApp() throws Exception {
        run.start();
        Intent tap = SplashScreenActivity_.intent(run.app).get().putExtra(BikeStationWidgetProvider.EXTRA_BIKE_STATION_ID, "3"); // the row's fill-in on the list's template
        // setup runs the splash through its lifecycle; the 3000 ms idle gives it time to start
        // MainActivity, whose intent is then taken from the shadow.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity_.class, tap).setup().get();
        run.idle(3000);
        // MainActivity is built from the very intent the splash started, so it gets whatever the
        // splash passed on about station 3.
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class, shadowOf(splash).getNextStartedActivity()).setup();
        run.idle(2000);
        main.get().onBackPressed(); // closes the station's card
        run.idle(500);
        main.get().onBackPressed(); // at the root
        // After the second back the activity must still be running: back at the root does not
        // finish it.
        assertFalse(main.get().isFinishing());
        // Pausing, stopping and destroying the activity releases it before tearDown stops the run.
        main.pause().stop().destroy();
    }
}
