package fr.nornetor.views.map;

import android.view.ViewGroup;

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
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J2, J15, J16: the map's bike layers and what the user opens from them. */
@RunWith(RobolectricTestRunner.class)
public class MapBikeJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static int size(MapView map, Class<? extends Layer> type) {
        for (Layer layer : map.map().layers()) if (type.isInstance(layer)) return ((ItemizedLayer<?>) layer).size();
        return -1;
    }

    @Test
    public void theMapOpensAtTheZoneCentreAndShowsStationsParkingsAndPoisOnceZoomedIn() throws Exception {
        MainActivity_ activity = run.start();
        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        assertEquals(47.39, map.map().getMapPosition().getLatitude(), 0.05);
        assertEquals(0.69, map.map().getMapPosition().getLongitude(), 0.05);

        map.map().setMapPosition(47.3872, 0.6950, 1 << 16); // the user zooms in on the station
        run.idle(2000);
        assertEquals(1, size(map, BikeStationLayer.class));
        assertEquals(1, size(map, BikeParkingLayer.class));

        activity.findViewById(R.id.imgLayers).performClick(); // the layers dialog: the repairers' category on
        ViewGroup pois = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layPois);
        pois.getChildAt(0).findViewById(R.id.txtLayer).performClick();
        map.map().setMapPosition(47.3932, 0.6858, 1 << 16);
        run.idle(2000);
        assertTrue(size(map, PoiMarkerLayer.class) >= 1);
    }
}
