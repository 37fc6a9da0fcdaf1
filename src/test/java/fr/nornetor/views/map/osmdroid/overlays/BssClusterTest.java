/*
 * Runs the osmdroid station cluster against a MapView laid out at 480 by 800 pixels without
 * starting the app. A minimal Application supplies an injector whose Component hands the shared
 * Otto bus to clusters and markers. The test adds three stations, two a few metres apart and one a
 * few kilometres away, and counts the clusters the clusterer returns at zoom 15, 17 and 13.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import android.app.Application;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.injects.ComponentReflectionInjector;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBusOtto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BssClusterTest.App.class, shadows = BssClusterTest.ZoomButtons.class)
public class BssClusterTest {

    /** Robolectric's zoom buttons have no controls, which osmdroid's zoom enables. */
    @Implements(android.widget.ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        /**
         * Both bodies are empty, so enabling or disabling the zoom buttons becomes a no-op.
         */
        @Implementation protected void setZoomInEnabled(boolean enabled) { }
        @Implementation protected void setZoomOutEnabled(boolean enabled) { }
    }

    public static class App extends Application implements DependencyInjector.DependencyInjectionApplication {
        @Override
        public ComponentReflectionInjector getInjector() {
            // A new Component and injector are built on each call, so injection keeps no state
            // between calls.
            return new ComponentReflectionInjector<>(Component.class, new Component());
        }
    }

    public static class Component {
        /**
         * Each overload passes the process-wide AppBusOtto instance to the generated
         * MembersInjector; which overload is called is left to ComponentReflectionInjector.
         */
        public void inject(BssCluster cluster) {
            BssCluster_MembersInjector.injectBus(cluster, AppBusOtto.getInstance());
        }

        public void inject(BaseMarker marker) {
            BaseMarker_MembersInjector.injectBus(marker, AppBusOtto.getInstance());
        }
    }

    /**
     * Builds a marker with fixed counts of 3 bikes and 5 places, so only the id and position
     * differ between markers.
     */
    private static BssMarker station(MapView map, long id, double latitude, double longitude) {
        BikeStation station = new BikeStation();
        station.id = id;
        station.latitude = latitude;
        station.longitude = longitude;
        station.availableBikes = 3;
        station.availablePlaces = 5;
        return new BssMarker(map.getContext(), map, station);
    }

    @Test
    public void stationsGroupByScreenCellFromZoom14OneByOneFrom16() {
        Application app = RuntimeEnvironment.getApplication();
        MapView map = new MapView(app);
        // The layout gives the map its 480 by 800 pixel size before any centring, zooming or
        // clustering.
        map.layout(0, 0, 480, 800);
        map.getController().setCenter(new GeoPoint(47.39, 0.69));
        BssCluster cluster = new BssCluster(app);
        cluster.add(station(map, 1, 47.3900, 0.6900));
        cluster.add(station(map, 2, 47.3901, 0.6901));
        cluster.add(station(map, 3, 47.3700, 0.7300));

        map.getController().setZoom(15);
        List<StaticCluster> clusters = cluster.clusterer(map);
        // At 15 the two near stations share one cluster and the far one is alone: two clusters,
        // the larger holding 2.
        assertEquals(2, clusters.size());
        assertEquals(2, Math.max(clusters.get(0).getSize(), clusters.get(1).getSize()));

        map.getController().setZoom(17);
        // At 17 each station is its own cluster, giving 3.
        assertEquals(3, cluster.clusterer(map).size());

        map.getController().setZoom(13);
        // At 13 the clusterer returns no clusters at all, not one per station.
        assertEquals(0, cluster.clusterer(map).size());
    }
}
