/*
 * Drives the main activity under Robolectric through the menu's rides button and its USEFUL POI
 * category button. After each click it checks which fragment sits in the fragment container, then
 * checks the visible text of that fragment's cards and of the sliding detail panel. Each test
 * builds its own AppRun in setUp, starts the activity with run.start() and stops the run in
 * tearDown. Clicks are followed by run.idle so the UI can settle before the assertions read the
 * screen. The texts helper is also used by the stats test.
 */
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
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.menu.MenuButton;
import fr.nornetor.views.pois.PoiByCategoryListFragment_;
import fr.nornetor.views.pois.PoiCardView_;
import fr.nornetor.views.rides.RideCardView_;
import fr.nornetor.views.rides.RidesMainFragment_;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rides and ride sets from the menu, the POIs of a menu category.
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

    /**
     * Returns the fragment held in the container with id fragment_container, or null if there is
     * none; the tests check its class with instanceof, which is false for null.
     */
    static Fragment shown(MainActivity_ activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Joins the text of every visible TextView under root, one per line, so assertions can use
     * contains. isShown is false when the view or any ancestor is hidden, so collapsed parts are
     * skipped. Assertions pass this string as the message, so a failure prints what was on screen.
     */
    static String texts(View root) {
        StringBuilder all = new StringBuilder();
        for (TextView t : AppRun.views(root, TextView.class)) if (t.isShown()) all.append(t.getText()).append('\n');
        return all.toString();
    }

    /**
     * Returns the first view of the given type whose visible text contains text. If none matches
     * it throws AssertionError with the whole screen's text, so a missing card fails with a
     * readable message rather than a NullPointerException.
     */
    static <T extends View> T card(View root, Class<T> type, String text) {
        for (T card : AppRun.views(root, type)) if (texts(card).contains(text)) return card;
        throw new AssertionError("no card " + text + " in\n" + texts(root));
    }

    /** The device's GPS gives this position. */
    static void at(AppRun run, double lat, double lon) throws InterruptedException {
        // Builds a GPS fix stamped with the current time and hands it to Robolectric's shadow
        // LocationManager, which passes it to the app's registered listeners; the short idle lets
        // those callbacks run.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        run.idle(300);
    }

    /** The menu's button of the POI category USEFUL. */
    static View useful(MainActivity_ activity) {
        // Matches on the PoiCategory stored as each MenuButton's tag, not on the button's label.
        // Returns null if no button has code USEFUL, and the caller's performClick then throws.
        for (View button : AppRun.views(activity.findViewById(R.id.layPoiCategoies), MenuButton.class)) {
            if ("USEFUL".equals(((PoiCategory) button.getTag()).code)) return button;
        }
        return null;
    }

    @Test
    public void theMenuShowsTheRidesAndARidesDetails() throws Exception {
        MainActivity_ activity = run.start();
        // The position is set before the click; the last test covers opening the same screens with
        // no fix at all.
        at(run, 47.3935, 0.6870);
        activity.findViewById(R.id.btnRides).performClick();
        run.idle(2000);
        Fragment rides = shown(activity);
        assertTrue(rides instanceof RidesMainFragment_);
        String list = texts(rides.getView());
        assertTrue(list, list.contains("Des quais à la gare") && list.contains("Tours à vélo"));

        // The click goes to the card's inner viewRideCard view, which must open the ride on the
        // map fragment with its details in the sliding ride panel.
        card(rides.getView(), RideCardView_.class, "Des quais à la gare").findViewById(R.id.viewRideCard).performClick();
        run.idle(2000);
        assertTrue(shown(activity) instanceof MapMainFragment_);
        String details = texts(activity.findViewById(R.id.viewSlidingRide));
        assertTrue(details, details.contains("Des quais à la gare") && details.contains("Loire à Vélo"));
    }

    @Test
    public void theMenusPoiCategoryListsItsPoisAndShowsOne() throws Exception {
        MainActivity_ activity = run.start();
        at(run, 47.3935, 0.6870);
        useful(activity).performClick();
        run.idle(2000);
        Fragment pois = shown(activity);
        assertTrue(pois instanceof PoiByCategoryListFragment_);
        String list = texts(pois.getView());
        assertTrue(list, list.contains("Atelier du Vieux Tours") && list.contains("Atelier de l'Est") && !list.contains("Pont Wilson") && list.contains("At "));

        // The POI card is clicked through its inner viewPoiCard view; the map fragment must then
        // show the POI's name and address in the sliding POI panel.
        card(pois.getView(), PoiCardView_.class, "Atelier du Vieux Tours").findViewById(R.id.viewPoiCard).performClick();
        run.idle(2000);
        assertTrue(shown(activity) instanceof MapMainFragment_);
        String details = texts(activity.findViewById(R.id.viewSlidingPoi));
        assertTrue(details, details.contains("Atelier du Vieux Tours") && details.contains("12 rue Colbert, Tours"));
    }

    @Test
    public void theRidesAndThePoisOpenBeforeAnyPositionIsKnown() throws Exception {
        // No call to at here, so the rides list and the POI list must open with no GPS fix
        // delivered.
        MainActivity_ activity = run.start();
        activity.findViewById(R.id.btnRides).performClick();
        run.idle(2000);
        assertTrue(shown(activity) instanceof RidesMainFragment_);
        // Back leaves the rides fragment so that useful can find the category button and it can be
        // clicked next.
        activity.onBackPressed();
        useful(activity).performClick();
        run.idle(2000);
        String list = texts(shown(activity).getView());
        assertTrue(list, list.contains("Atelier du Vieux Tours"));
    }
}
