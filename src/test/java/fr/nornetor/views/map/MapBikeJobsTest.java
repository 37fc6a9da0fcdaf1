/*
 * Robolectric tests that start the app through AppRun and drive its vector map. They move the map
 * position, tap layer items or the layers dialog, wait with run.idle, then read views, layer item
 * counts and the server's favourites list. Each test gets a fresh AppRun in setUp that is stopped
 * in tearDown, so a signed-up rider or starred station does not carry over between tests. The
 * helpers size and layer look up the first map layer of a given class, and zoomedOnTheStation puts
 * the map over the spot the first test checks before a tap.
 */
package fr.nornetor.views.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.jobs.LiveTrackerTest;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map's bike layers and weather, and what the user opens from them. */
@RunWith(RobolectricTestRunner.class)
public class MapBikeJobsTest {

    /**
     * Built anew before each test and stopped after it; the static helpers that need it take it as
     * an argument.
     */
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
     * Returns the item count of the first layer that is an instance of type, or -1 when the map
     * has no such layer, so a missing layer fails assertEquals(1, ...) instead of throwing. The
     * cast assumes the matching layer is an ItemizedLayer; any other layer class would throw
     * ClassCastException.
     */
    private static int size(MapView map, Class<? extends Layer> type) {
        for (Layer layer : map.map().layers()) if (type.isInstance(layer)) return ((ItemizedLayer<?>) layer).size();
        return -1;
    }

    @Test
    public void theMapOpensAtTheZoneCentreAndShowsStationsParkingsAndPoisOnceZoomedIn() throws Exception {
        MainActivity_ activity = run.start();
        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        // The start position is checked with a 0.05 degree tolerance, so 47.39 accepts any
        // latitude from 47.34 to 47.44.
        assertEquals(47.39, map.map().getMapPosition().getLatitude(), 0.05);
        assertEquals(0.69, map.map().getMapPosition().getLongitude(), 0.05);

        // 1 << 16 is the vtm scale 65536, which is zoom level 16 because the zoom is log2 of the
        // scale.
        map.map().setMapPosition(47.3872, 0.6950, 1 << 16); // the user zooms in on the station
        run.idle(2000);
        assertEquals(1, size(map, BikeStationLayer.class));
        assertEquals(1, size(map, BikeParkingLayer.class));

        activity.findViewById(R.id.imgLayers).performClick(); // the layers dialog: the repairers' category on
        // Child 0 of layPois is taken as the first point-of-interest category, and clicking its
        // label toggles it on.
        ViewGroup pois = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layPois);
        pois.getChildAt(0).findViewById(R.id.txtLayer).performClick();
        map.map().setMapPosition(47.3932, 0.6858, 1 << 16);
        run.idle(2000);
        // Only a lower bound is asserted, so the test holds whatever number of points the category
        // has near the new position.
        assertTrue(size(map, PoiMarkerLayer.class) >= 1);
    }

    @Test
    public void theWeatherLayerShowsTheForecast() throws Exception {
        MainActivity_ activity = run.start();
        activity.findViewById(R.id.imgLayers).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ckbWeather).findViewById(R.id.txtLayer).performClick();
        run.idle(2000);
        // Only the visibility of layWeather inside viewWeather is checked, not the forecast values
        // it shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewWeather).findViewById(R.id.layWeather).getVisibility());
    }

    /**
     * Moves to the same coordinates and scale the first test zooms to and waits, so the station
     * and parking layers hold the item each test then taps at index 0.
     */
    private static MapView zoomedOnTheStation(MainActivity_ activity, AppRun run) throws Exception {
        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        map.map().setMapPosition(47.3872, 0.6950, 1 << 16);
        run.idle(2000);
        return map;
    }

    /**
     * Unlike size, returns the layer itself typed as T, or null when none matches; a null here
     * makes the caller's getItemList throw NullPointerException.
     */
    private static <T extends Layer> T layer(MapView map, Class<T> type) {
        for (Layer layer : map.map().layers()) if (type.isInstance(layer)) return type.cast(layer);
        return null;
    }

    @Test
    public void aTappedStationShowsItsAvailabilitiesAndTheMenuListsTheStations() throws Exception {
        MainActivity_ activity = run.start();
        BikeStationLayer stations = layer(zoomedOnTheStation(activity, run), BikeStationLayer.class);
        // The tap is simulated by calling the layer's single-tap handler with index 0 and its
        // first item directly, with no touch event on the map.
        stations.onItemSingleTapUp(0, stations.getItemList().get(0));
        run.idle(2000);
        View card = activity.findViewById(R.id.viewSlidingVls);
        assertEquals("Gare", ((TextView) card.findViewById(R.id.txtName)).getText().toString());
        // Only the start of the free-slots text is pinned, 25 followed by a space, so the word
        // after the number is free to vary.
        assertTrue(((TextView) card.findViewById(R.id.txtFreeSlots)).getText().toString().startsWith("25 "));

        // The idle after each action lets that action's work run before the next step reads the
        // screen, here before the list is filtered and counted.
        activity.findViewById(R.id.btnVls).performClick();
        run.idle(2000);
        ((TextView) activity.findViewById(R.id.edtSearch)).setText("Béranger");
        run.idle(1000);
        ListView list = (ListView) activity.findViewById(R.id.lstStations);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are BikeStation objects; label holds the name the search matched.
        assertEquals("Béranger", ((BikeStation) list.getAdapter().getItem(0)).label);
    }

    /**
     * Reads the rider's favourite stations straight from the test server, authorised with the
     * account's token. The \\A delimiter matches only the start of input, so next() returns the
     * whole body, which the callers compare as a raw JSON string, order and formatting included.
     */
    private static String favourites(AppRun run, AccountManager accounts) throws Exception {
        URLConnection get = new URL(run.server.url() + "api/v2/users/" + accounts.getUser().getId() + "/bike_stations").openConnection();
        get.setRequestProperty("Authorization", accounts.getAuthorizationToken());
        return new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Returns the resource id the favourite icon's drawable was created from, so a test can tell
     * ic_favorite from ic_favorite_empty.
     */
    private static int star(View item) {
        return shadowOf(((ImageView) item.findViewById(R.id.imgFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRiderStarsStationsOnTheCardAndInTheListAndKeepsThemAtALaterLaunch() throws Exception {
        MainActivity_ activity = run.start();
        // signUp is reused from LiveTrackerTest and returns the account whose id and token
        // favourites reads.
        AccountManager accounts = LiveTrackerTest.signUp(run);
        BikeStationLayer stations = layer(zoomedOnTheStation(activity, run), BikeStationLayer.class);
        stations.onItemSingleTapUp(0, stations.getItemList().get(0));
        run.idle(2000);
        View card = activity.findViewById(R.id.viewSlidingVls);
        card.findViewById(R.id.btnFavorite).performClick();
        run.idle(1000);
        assertEquals(R.drawable.ic_favorite, star(card));
        // Starring on the card stores station 3, the station tapped on the map, as the only
        // favourite on the server.
        assertEquals("[{\"bike_station_id\":3}]", favourites(run, accounts));

        activity.findViewById(R.id.btnVls).performClick();
        run.idle(2000);
        ((TextView) activity.findViewById(R.id.edtSearch)).setText("Béranger");
        run.idle(1000);
        ListView list = (ListView) activity.findViewById(R.id.lstStations);
        // The row is built by calling getView on the adapter with no view to recycle, so the
        // clicks act on this returned row.
        View item = list.getAdapter().getView(0, null, list);
        item.findViewById(R.id.imgFavorite).performClick();
        run.idle(1000);
        assertEquals(R.drawable.ic_favorite, star(item));
        // The new favourite is appended after 3, so the server list follows the order of starring;
        // the second click on the same star removes 2 again.
        assertEquals("[{\"bike_station_id\":3},{\"bike_station_id\":2}]", favourites(run, accounts));
        item.findViewById(R.id.imgFavorite).performClick();
        run.idle(1000);
        assertEquals(R.drawable.ic_favorite_empty, star(item));
        assertEquals("[{\"bike_station_id\":3}]", favourites(run, accounts));

        run.start(); // a later launch refreshes the rider's data
        // isFavorite reads the local DBFlow repository, not the server, so this checks the star
        // set before the relaunch is found in local storage after it.
        assertTrue(new DBFlowUserBikeStationRepository(run.app).isFavorite(3));
    }

    @Test
    public void aTappedParkingShowsItsCapacityAndAddress() throws Exception {
        MainActivity_ activity = run.start();
        BikeParkingLayer parkings = layer(zoomedOnTheStation(activity, run), BikeParkingLayer.class);
        parkings.onItemSingleTapUp(0, parkings.getItemList().get(0));
        run.idle(1000);
        View card = activity.findViewById(R.id.viewSlidingParking);
        TextView capacity = (TextView) card.findViewById(R.id.txtCapacity);
        // The text itself is the failure message; it must contain ": 80 " and end with Sheltered,
        // so only the capacity and the shelter word are pinned, not the label text around them.
        assertTrue(capacity.getText().toString(), capacity.getText().toString().contains(": 80 ") && capacity.getText().toString().endsWith("Sheltered"));
        assertEquals("Rue de Buffon, Tours, France", ((TextView) card.findViewById(R.id.txtAddress)).getText().toString());
    }
}
