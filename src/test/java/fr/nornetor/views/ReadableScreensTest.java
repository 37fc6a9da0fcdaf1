/*
 * Opens the main activity on a 360 by 640 dp screen with a GPS fix set. It then checks the
 * start-up menu, the map reports view, the drawer, four screens the drawer opens, and a bike
 * station's sliding card. assertTappable requires each shown clickable view that is not an
 * ImageView to have a non-zero size and, unless it is a CompoundButton, a non-blank label.
 * assertOpaque requires a ColorDrawable background at full alpha. open clicks a menu entry, checks
 * the fragment it puts in the container, then presses back so the next entry can be clicked.
 */
package fr.nornetor.views;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.jobs.NavigationTest;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a person sees on a phone: each tapped view has a size and a label, the drawer and the screens over the map are opaque. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReadableScreensTest {

    private AppRun run;
    private MainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.start();
        // The fix is delivered in setUp, before any screen is opened.
        NavigationTest.gps(run, 47.3935, 0.6870);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String label(View view) {
        // Combines the content description, or an empty string when it is null, with the text of
        // each TextView that AppRun.views finds under the view. A layout that holds a text
        // therefore counts as labelled.
        StringBuilder label = new StringBuilder(view.getContentDescription() == null ? "" : view.getContentDescription());
        for (TextView text : AppRun.views(view, TextView.class)) label.append(text.getText());
        return label.toString();
    }

    /** Each shown view but an image (a photo, an icon) that takes a tap has a size, and, but for a switch, a label. */
    private static void assertTappable(View root) {
        for (View view : AppRun.views(root, View.class)) {
            // ImageViews skip both checks and CompoundButtons skip only the label check.
            if (!view.isShown() || !view.hasOnClickListeners() || view instanceof ImageView) continue;
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            // Width and height come from Robolectric's layout on the configured screen; a zero in
            // either fails with the view's resource name.
            assertTrue(name, view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name, view instanceof CompoundButton || label(view).trim().length() > 0);
        }
    }

    private static void assertOpaque(View view) {
        // The cast makes a background that is not a ColorDrawable throw instead of failing the
        // assertion; alpha 0xFF means fully opaque.
        assertEquals(0xFF, ((ColorDrawable) view.getBackground()).getAlpha());
    }

    private void open(int menuEntry) throws Exception {
        activity.findViewById(menuEntry).performClick();
        run.idle(1500);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertOpaque(screen.getView());
        assertTappable(screen.getView());
        // Back pops the opened screen so the next menu entry can be clicked; the short idle lets
        // that happen first.
        activity.onBackPressed();
        run.idle(500);
    }

    @Test
    public void theDrawerTheScreensItOpensAndAStationsCardAreReadableAndTappable() throws Exception {
        assertTappable(activity.findViewById(R.id.layStartUpMenu));
        assertTappable(activity.findViewById(R.id.viewMapReports));
        ((DrawerLayout) activity.findViewById(R.id.drwMain)).openDrawer(GravityCompat.START);
        run.idle(500);
        assertOpaque(activity.findViewById(R.id.layMenu));
        assertEquals("Rides", ((TextView) activity.findViewById(R.id.btnRides)).getText().toString());
        assertTappable(activity.findViewById(R.id.layMenu));
        View first = AppRun.views(activity.findViewById(R.id.layPoiCategoies), TextView.class).get(0);
        View second = AppRun.views(activity.findViewById(R.id.layPoiCategoies), TextView.class).get(1);
        // The second POI category text must start at or below the first one's bottom, so the
        // entries do not overlap.
        assertTrue(second.getTop() >= first.getBottom());
        for (int entry : new int[]{R.id.btnRides, R.id.btnVls, R.id.btnSettings, R.id.btnItinerary}) open(entry);

        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        // The scale argument is 1 << 16, that is 65536.
        map.map().setMapPosition(47.3872, 0.6950, 1 << 16);
        run.idle(2000);
        // Taps the first item of each BikeStationLayer by calling onItemSingleTapUp with index 0,
        // instead of touching the map; get(0) throws if the layer holds no items yet.
        for (Layer layer : map.map().layers()) {
            if (layer instanceof BikeStationLayer) ((BikeStationLayer) layer).onItemSingleTapUp(0, ((BikeStationLayer) layer).getItemList().get(0));
        }
        run.idle(1500);
        assertTappable(activity.findViewById(R.id.viewSlidingVls));
    }
}
