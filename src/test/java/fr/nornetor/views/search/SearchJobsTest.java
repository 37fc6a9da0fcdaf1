/*
 * Each test starts the app in setUp and drives it from the main screen. One opens the search from
 * the menu, types a query in the search view and picks an address; the other picks an itinerary's
 * departure by centring an osmdroid map and validating. top() returns whatever fragment currently
 * sits in fragment_container, so it is called again after each step rather than kept.
 */
package fr.nornetor.views.search;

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
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.overlays.BssClusterTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An address searched by places, a point chosen on the map: answered by the places and geocoding services. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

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

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void anAddressTypedFromTheMapListsThePlacesAndThePickedOneIsShownOnTheMap() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.itmMapSearch);
        run.idle(1000);
        run.leaveAndComeBack(); // the search answers again once the app is back
        ((TabLayout) top().getView().findViewById(R.id.tabSearchTypes)).getTabAt(0).select();
        AppRun.views(activity.getWindow().getDecorView(), SearchView.class).get(0).setQuery("place", false);
        run.idle(1000);
        ListView places = (ListView) top().getView().findViewById(R.id.lstAddresses);
        // Two places match "place"; item 1 is the one picked below.
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("Place Plumereau, Tours", places.getAdapter().getItem(1));
        // performItemClick takes the row view, its position and its id, both 1 here; getChildAt(1)
        // is the second row only while the list shows from its first row.
        places.performItemClick(places.getChildAt(1), 1, 1);
        run.idle(1000);
        TextView card = (TextView) activity.findViewById(R.id.viewSlidingAddress).findViewById(R.id.txtAddress);
        // The card shows the short name, without the city that the list row had.
        assertEquals("Place Plumereau", card.getText().toString());
    }

    /**
     * This test needs the ZoomButtons shadow from BssClusterTest because it drives an osmdroid
     * MapView.
     */
    @Test
    @Config(shadows = BssClusterTest.ZoomButtons.class)
    public void aPointChosenOnTheMapGivesItsAddressToTheItinerary() throws Exception {
        activity.findViewById(R.id.btnItinerary).performClick();
        run.idle(1000);
        View departure = ((ListView) top().getView().findViewById(R.id.lstSteps)).getChildAt(0);
        departure.findViewById(R.id.layDraggable).performClick();
        run.idle(1000);
        top().getView().findViewById(R.id.layChooseOnMap).performClick();
        run.idle(1000);
        // The longer idle after moving the centre gives the geocoding answer for the new point
        // time to arrive before btnValidate.
        AppRun.views(top().getView(), MapView.class).get(0).getController().setCenter(new org.osmdroid.util.GeoPoint(47.3930, 0.6875));
        run.idle(2000);
        top().getView().findViewById(R.id.btnValidate).performClick();
        run.idle(1000);
        // Row 0 of lstSteps is the departure; it is fetched again after validating because the
        // list may have rebuilt its rows.
        departure = ((ListView) top().getView().findViewById(R.id.lstSteps)).getChildAt(0);
        // The first TextView in the departure row carries the resolved address.
        assertEquals("Rue Colbert, Tours, France", AppRun.views(departure, TextView.class).get(0).getText().toString());
    }
}
