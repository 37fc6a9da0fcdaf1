/*
 * Robolectric tests that drive the app through its screens from the main screen, with a fresh
 * AppRun started before each test and stopped after it. Helpers find the fragment in the
 * container, select a search tab, type into the action bar's SearchView and click the first
 * result, fill itinerary steps with bike station searches, and collect shown texts and map layer
 * names. Another helper counts successful computedroutes answers in the OkHttp log. Every action
 * is followed by idle, so posted work and requests to the local backend finish before the next
 * step. The expected names, distance and duration come from the backend's data.
 */
package fr.nornetor;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.android.MapView;
import org.oscim.layers.Layer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fr.geovelotours.R;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.search.SearchGeoAddressFragment_;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, itinerary between two addresses, recent itineraries: as the user reaches them from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryJobsTest {

    private AppRun run;
    private MainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        activity = run.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Looked up again on each call, because each navigation replaces the fragment in the
     * container.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** In the search screen: the tab, the text typed in the action bar's search field, the first result. */
    private void search(int tab, String text, int list) throws Exception {
        ((TabLayout) top().getView().findViewById(R.id.tabSearchTypes)).getTabAt(tab).select();
        run.idle(300);
        // The SearchView sits in the action bar, so it is searched from the window's decor view
        // rather than from the fragment's view.
        AppRun.views(activity.getWindow().getDecorView(), SearchView.class).get(0).setQuery(text, false);
        run.idle(1000);
        ListView results = (ListView) top().getView().findViewById(list);
        // Clicks the first laid-out row at position 0. This relies on the results having arrived
        // during the preceding second of idling.
        results.performItemClick(results.getChildAt(0), 0, 0);
        run.idle(1000);
    }

    private void step(int index, String station) throws Exception {
        ((ListView) top().getView().findViewById(R.id.lstSteps)).getChildAt(index).findViewById(R.id.layDraggable).performClick();
        run.idle(1000);
        search(1, station, R.id.lstBikeStations);
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        // Only texts actually shown count, so text in hidden panels or views is left out.
        for (TextView t : AppRun.views(activity.findViewById(id), TextView.class)) if (t.isShown()) texts.add(t.getText().toString());
        return texts;
    }

    private List<String> mapLayers() {
        List<String> names = new ArrayList<>();
        for (Layer layer : AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0).map().layers()) names.add(layer.getClass().getSimpleName());
        return names;
    }

    private int computedRoutesAnswered() {
        int n = 0;
        // Each logged "<-- 200" line for the computedroutes path is one answered route request.
        // The count grows within a test, so a second computation makes it 2.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) if (item.msg.startsWith("<-- 200") && item.msg.contains("/api/v2/computedroutes")) n++;
        return n;
    }

    private void computeItinerary() throws Exception {
        // Opens the itinerary screen, fills its first step with Pont Wilson and its second with
        // Gare, then asks for the route.
        activity.findViewById(R.id.btnItinerary).performClick();
        run.idle(1000);
        step(0, "Pont Wilson");
        step(1, "Gare");
        top().getView().findViewById(R.id.btnCalculateItinerary).performClick();
        // Three seconds are given for the route request and for the map screen that shows the
        // result.
        run.idle(3000);
    }

    @Test
    public void searchingARideByNameFromTheMapShowsIt() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.itmMapSearch);
        run.idle(1000);
        // The map's search menu item opens the search screen.
        assertTrue(top() instanceof SearchGeoAddressFragment_);
        // Tab 2 searches rides. Picking the first match for "quais" must return to the map with
        // that ride's panel and record the name in the rides search history.
        search(2, "quais", R.id.lstRides);
        assertTrue(top() instanceof MapMainFragment_);
        assertTrue(texts(R.id.viewSlidingRide).contains("Des quais à la gare"));
        assertTrue(Prefs.getString(run.app, "search_history_rides").contains("Des quais à la gare"));
    }

    @Test
    public void anItineraryIsComputedBetweenTwoAddressesAndShownOnTheMap() throws Exception {
        computeItinerary();
        assertEquals(1, computedRoutesAnswered());
        assertTrue(top() instanceof MapMainFragment_);
        List<String> shown = texts(R.id.viewSlidingItinerary);
        assertTrue(shown.toString(), shown.contains("1.6 km") && shown.contains("7 min"));
        assertTrue(mapLayers().contains("MainBikeItineraryLayer"));
        ListView steps = (ListView) activity.findViewById(R.id.viewSlidingItinerary).findViewById(R.id.lstSteps);
        // The adapter builds the last row directly, so the assertion does not depend on that row
        // being scrolled into view.
        View arrival = steps.getAdapter().getView(steps.getAdapter().getCount() - 1, null, steps); // the roadmap ends at the arrival
        assertEquals("Gare", ((TextView) arrival.findViewById(R.id.txtDirection)).getText().toString());
    }

    @Test
    public void aRecentItineraryIsComputedAgainFromTheItineraryScreen() throws Exception {
        computeItinerary();
        activity.findViewById(R.id.btnItinerary).performClick();
        run.idle(1000);
        ((TabLayout) top().getView().findViewById(R.id.tabItinerarySelector)).getTabAt(2).select();
        run.idle(1000);
        ListView recent = (ListView) top().getView().findViewById(R.id.lstRecentItineraries);
        recent.performItemClick(recent.getChildAt(0), 0, 0);
        run.idle(3000);
        // A second answered request shows the recent itinerary is computed again through the
        // backend.
        assertEquals(2, computedRoutesAnswered());
        assertTrue(top() instanceof MapMainFragment_);
        assertTrue(texts(R.id.viewSlidingItinerary).contains("1.6 km"));
    }
}
