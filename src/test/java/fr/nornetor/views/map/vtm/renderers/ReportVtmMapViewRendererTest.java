/*
 * Tests the report renderer on a vtm Map without starting the app. A minimal Application injects a
 * DBFlow report repository and a ReportManager proxy, a DatabaseHolder registers only the reports
 * table, and a proxy NornetorMapView supplies zoom, bounds and layer adding. Three saved reports,
 * two inside the bounds and one far outside, go through two refreshes, each followed by draining
 * the main looper, and the layer must end with the two inside ones once each, in id order.
 * FlowManager.init has to run before report() saves, as saving goes through the registered holder.
 */
package fr.nornetor.views.map.vtm.renderers;

import android.app.Application;

import com.google.common.util.concurrent.MoreExecutors;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.common.repositories.dbflow.converters.DateTimeConverter;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Report_Table;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.DBFlowReportRepository;
import fr.nornetor.injects.ComponentReflectionInjector;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.vtm.layers.ReportMarker;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer_MembersInjector;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.map.Map;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReportVtmMapViewRendererTest.App.class)
public class ReportVtmMapViewRendererTest {

    public static class App extends Application implements DependencyInjector.DependencyInjectionApplication {
        @Override
        public ComponentReflectionInjector getInjector() {
            return new ComponentReflectionInjector<>(Component.class, new Component());
        }
    }

    public static class Component {
        public void inject(SimpleItemizedMarkerLayer layer) {
            SimpleItemizedMarkerLayer_MembersInjector.injectBus(layer, AppBusOtto.getInstance());
        }

        public void inject(ReportVtmMapViewRenderer renderer) {
            // The repository gets the application context and null as its second argument; the
            // ReportManager proxy answers every call with true.
            ReportVtmMapViewRenderer_MembersInjector.injectReportRepository(renderer, new DBFlowReportRepository(RuntimeEnvironment.getApplication(), null));
            ReportVtmMapViewRenderer_MembersInjector.injectReportManager(renderer, (ReportManager) Proxy.newProxyInstance(
                    ReportManager.class.getClassLoader(), new Class[]{ReportManager.class}, (p, m, a) -> true));
        }
    }

    /** Holds the reports table (the app's generated database classes are not in the sources). */
    public static class Holder extends DatabaseHolder {
        public Holder() {
            // The converter is put in first, ahead of the definition whose table adapter is built
            // against this holder.
            typeConverters.put(DateTime.class, new DateTimeConverter());
            // The anonymous definition needs no variable: its initializer adds the Report_Table
            // adapter and ties the table to this definition in the holder, as a database named
            // reports at version 1.
            new DatabaseDefinition() {
                { addModelAdapter(new Report_Table(Holder.this, this), Holder.this); }
                @Override public Class<?> getAssociatedDatabaseClassFile() { return Report.class; }
                @Override public String getDatabaseName() { return "reports"; }
                @Override public int getDatabaseVersion() { return 1; }
            };
        }
    }

    /**
     * Sets only the id and position, then saves, so each call writes one row to the reports
     * database.
     */
    private static Report report(long id, double latitude, double longitude) {
        Report report = new Report();
        report.id = id;
        report.latitude = latitude;
        report.longitude = longitude;
        report.save();
        return report;
    }

    @Test
    public void refreshPutsTheReportsWithinTheMapBoundsOnItsLayerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        FlowManager.init(FlowConfig.builder(app).addDatabaseHolder(Holder.class).build());
        // Reports 1 and 2 lie in the box spanned by 0.68 to 0.71 and 47.38 to 47.40 given by the
        // proxy; report 3 at 48.856, 2.352 is far outside it.
        report(1, 47.394, 0.689);
        report(2, 47.390, 0.700);
        report(3, 48.856, 2.352);
        // Any AsyncTask started from here runs its background work at once on the calling thread,
        // and idleMainLooper then runs what was posted to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());

        Map map = new org.oscim.android.MapView(app).map();
        List<Layer> added = new ArrayList<>();
        ReportVtmMapViewRenderer renderer = new ReportVtmMapViewRenderer();
        // The proxy answers four methods by name and returns null for every other call; addLayer
        // records the layer in added.
        NornetorMapView mapView = (NornetorMapView) Proxy.newProxyInstance(NornetorMapView.class.getClassLoader(),
                new Class[]{NornetorMapView.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "addLayer": return added.add((Layer) a[0]);
                        case "getCurrentZoomLevel": return 16;
                        case "getCurrentBounds": return new Bounds(0.68, 0.71, 47.40, 47.38);
                        // getReportManager hands back the renderer itself.
                        case "getReportManager": return renderer;
                        default: return null;
                    }
                });
        renderer.init(app, mapView, map);
        renderer.refresh();
        ShadowLooper.idleMainLooper();
        // The second refresh over the same bounds must not add the reports again: the asserts
        // still expect two items.
        renderer.refresh();
        ShadowLooper.idleMainLooper();

        // Items are read from the renderer's layer field, not from the added list.
        List<MarkerItem> items = renderer.layer.getItemList();
        assertEquals(2, items.size());
        // The items follow the ids, 1 then 2.
        assertEquals(Long.valueOf(1), ((ReportMarker) items.get(0)).getReport().id);
        assertEquals(Long.valueOf(2), ((ReportMarker) items.get(1)).getReport().id);
    }
}
