/*
 * Starts the app, finds the city cluster layer on the vtm map and checks the starting zoom, then
 * taps the Tours marker, confirms its dialog and checks the map zoomed to 13 over the city. The
 * same map is reached two ways: through the first fragment's mapView for the zoom level, and
 * through the MapView in layMap for the vtm Map and its position.
 */
package fr.nornetor.views.map;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.oscim.map.Map;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.vtm.layers.GeoAggloClusterLayer;
import fr.nornetor.views.map.vtm.layers.GeoAggloMarker;

import static org.junit.Assert.*;

/**
 * Cities (GeoAgglos) on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesJobsTest {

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
    public void theMapShowsTheCitiesAndATapShowsTheCityAndZoomsToIt() throws Exception {
        MainActivity_ activity = run.start();
        // Assumes the fragment at index 0 is the MapMainFragment; any other fragment there throws
        // ClassCastException.
        NornetorNavigationMapView map = ((MapMainFragment) activity.getSupportFragmentManager().getFragments().get(0)).mapView;
        Map vtm = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0).map();
        GeoAggloClusterLayer cities = null;
        // Keeps the last matching layer if there are several; cities stays null when none matches,
        // which assertNotNull reports.
        for (Layer layer : vtm.layers()) if (layer instanceof GeoAggloClusterLayer) cities = (GeoAggloClusterLayer) layer;
        assertNotNull(cities);
        assertTrue(map.getCurrentZoomLevel() <= 12);
        GeoAggloMarker tours = (GeoAggloMarker) cities.getItemList().get(0);
        assertEquals("TOURS", tours.getGeoAgglo().code);
        cities.onItemSingleTapUp(0, tours);
        run.idle(300);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tours Métropole Val de Loire", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        // the zoom animation to 13 ends a hair below it: vtm floors the scale
        assertEquals(13, Math.log(vtm.getMapPosition().scale) / Math.log(2), 0.01);
        assertEquals(47.393, vtm.getMapPosition().getLatitude(), 0.001);
        assertEquals(0.689, vtm.getMapPosition().getLongitude(), 0.001);
    }
}
