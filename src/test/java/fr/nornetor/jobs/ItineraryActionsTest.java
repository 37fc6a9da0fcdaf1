/*
 * Exercises what the itinerary card offers once an itinerary is computed. It covers reaching a
 * selected bike station, parking, POI or ride; starring an itinerary as a favourite and removing
 * it in two ways; and sending route feedback. Each test starts with developer mode on and the main
 * activity shown. Selections are posted on the activity's bus, the FAB is tapped, and the
 * itinerary card's text is read. Results are checked both in the app's screens and lists and in
 * the test server's stored data or the OkHttp log lines.
 */
package fr.nornetor.jobs;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;

/**
 * "Go there" from the map's cards, favourite itineraries, route feedback (the developer mode logs the
 * requests' bodies).
 */
@RunWith(RobolectricTestRunner.class)
public class ItineraryActionsTest {

    private AppRun run;
    /**
     * Shared by the helpers below. setUp creates it after developer mode is switched on, so the
     * pref is already set when the activity starts.
     */
    private MainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Prefs.editBoolean(run.app, "is_developer", true);
        activity = run.start();
    }

    @After
    public void tearDown() {
        // Restores Joda's clock, which the feedback test shifts, so later tests don't inherit the
        // offset.
        DateTimeUtils.setCurrentMillisSystem();
        run.stop();
    }

    /** Opens the card of what is selected and taps its FAB: the itinerary card that shows. */
    private String goThere(Object selection) throws Exception {
        NavigationTest.bus(activity).post(selection);
        // The card must have opened before the FAB is tapped. The second, longer wait lets the
        // itinerary be computed and its card filled.
        run.idle(1000);
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
        return RidesAndPoisTest.texts(activity.findViewById(R.id.viewSlidingItinerary));
    }

    private static Poi workshop() {
        // POI with id 1, the workshop. querySingle gives null if it is missing, and goThere would
        // then post a selection with no POI.
        return SQLite.select().from(Poi.class).where(Poi_Table.id.eq(1L)).querySingle();
    }

    @Test
    public void goThereFromAStationAParkingAPoiAndARide() throws Exception {
        // Every distance below is measured from this fix, so moving it changes every expected
        // figure.
        NavigationTest.gps(run, 47.3901, 0.6861);
        assertTrue(goThere(new OnBikeStationSelectedEvent("3")).contains("1.1 km"));
        assertTrue(goThere(new OnParkingSelectedEvent("1")).contains("592 m"));
        assertTrue(goThere(new OnPoiSelectedEvent(workshop())).contains("374 m"));

        goThere(new OnRideSelectedEvent(SQLite.select().from(Ride.class).querySingle()));
        // For a ride, the FAB first asks which direction to take and offers both ways of the ride.
        MaterialDialog ways = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Quai du Pont Neuf -> Gare, Gare -> Quai du Pont Neuf]", ways.getItems().toString());
        // A RecyclerView that has not been laid out has no child views, so it is measured and laid
        // out by hand before its first row can be clicked.
        ways.getRecyclerView().measure(0, 0);
        ways.getRecyclerView().layout(0, 0, 500, 500);
        ways.getRecyclerView().getChildAt(0).performClick();
        run.idle(2000);
        // The first leg takes the rider to the ride's start on Quai du Pont Neuf. The second leg
        // is the ride itself, whose id ends in atob.
        List<Itinerary> legs = NavigationManager.getInstance(run.app, null).getMainItineraries();
        assertEquals("Quai du Pont Neuf", legs.get(0).getArrival().title);
        assertEquals("ride-1-atob", legs.get(1).id);
        assertTrue(NavigationManager.getInstance(run.app, null).isNavigationStarted());
    }

    private String backend(AccountManager accounts, String path) throws Exception {
        URLConnection request = new URL(run.server.url() + path).openConnection();
        request.setRequestProperty("Authorization", accounts.getAuthorizationToken());
        // The \A delimiter makes the whole body a single token. An empty body makes next() throw
        // NoSuchElementException.
        return new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private ListView favourites() throws Exception {
        // Opens the itinerary screen and then its second tab, which holds the saved itineraries.
        activity.findViewById(R.id.btnItinerary).performClick();
        run.idle(1000);
        ((TabLayout) activity.findViewById(R.id.tabItinerarySelector)).getTabAt(1).select();
        run.idle(1000);
        return (ListView) activity.findViewById(R.id.lstSavedItineraries);
    }

    /** Taps the itinerary card's star; a title, when given, answers the dialog that asks for one. */
    private void star(String title) throws Exception {
        AppRun.views(activity.findViewById(R.id.viewSlidingItinerary), MapMainSlidingItineraryPageView.class).get(0).findViewById(R.id.btnFavorite).performClick();
        // Unstarring shows no dialog, so callers pass null in that case.
        if (title != null) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edtInput)).setText(title);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        run.idle(1000);
    }

    @Test
    public void aStarredItineraryIsListedInTheFavouritesShownThenDeleted() throws Exception {
        AccountManager accounts = LiveTrackerTest.signUp(run);
        NavigationTest.gps(run, 47.3901, 0.6861);
        goThere(new OnPoiSelectedEvent(workshop()));
        star("To the workshop");
        // The favourite is stored on the server among the user's routes, with the given title as
        // its description.
        assertTrue(backend(accounts, "api/v2/user_routes").contains("\"description\":\"To the workshop\""));

        activity.onBackPressed();
        ListView favourites = favourites();
        assertTrue(RidesAndPoisTest.texts(favourites).contains("To the workshop"));
        // Tapping the saved itinerary must bring back the map with that itinerary's card.
        favourites.performItemClick(favourites.getChildAt(0), 0, 0);
        run.idle(2000);
        assertTrue(RidesAndPoisTest.shown(activity) instanceof MapMainFragment_);
        String card = RidesAndPoisTest.texts(activity.findViewById(R.id.viewSlidingItinerary));
        assertTrue(card, card.contains("374 m") && card.contains("To the workshop"));
        ImageView star = (ImageView) activity.findViewById(R.id.viewSlidingItinerary).findViewById(R.id.imgFavorite);
        // The filled star drawable shows that the opened itinerary is known as a favourite.
        assertEquals(R.drawable.ic_favorite, Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
        star(null);
        // Unstarring from the card removes the favourite on the server and from the list.
        // favourites() reopens the screen each time, so the count is fresh.
        assertEquals("[]", backend(accounts, "api/v2/user_routes"));
        assertEquals(0, favourites().getAdapter().getCount());

        activity.onBackPressed();
        star("To the workshop");
        favourites = favourites();
        // The second way to remove a favourite is the delete icon on its row in the list.
        favourites.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        run.idle(1000);
        assertEquals("[]", backend(accounts, "api/v2/user_routes"));
        assertEquals(0, favourites.getAdapter().getCount());
    }

    private void feedback(String description) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtDescription)).setText(description);
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("ann@example.org");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
    }

    @Test
    public void theRouteFeedbackIsSentFromTheNavigationCardAndFromTheTripsStats() throws Exception {
        NavigationTest.gps(run, 47.396, 0.68);
        goThere(new OnAddressSelectedEvent(new GeoAddress("", 47.396, 0.695, 0)));
        // A second tap on the FAB is GO. It starts navigation on the itinerary whose id both
        // feedbacks must carry.
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
        String route = NavigationManager.getInstance(run.app, null).getCurrentItinerary().id;
        activity.findViewById(R.id.btnReportUnfriendlyItinerary).performClick();
        feedback("The quay is closed");
        // Three fixes 20 s apart by Joda time, each 0.0015 degrees further east, so the rider has
        // made some progress before navigation is stopped.
        for (int i = 1; i <= 3; i++) {
            DateTimeUtils.setCurrentMillisOffset(i * 20000L);
            NavigationTest.gps(run, 47.396, 0.68 + i * 0.0015);
        }
        activity.findViewById(R.id.btnStopNavigation).performClick();
        run.idle(1000);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Answering the stop dialog with its negative button leads to a second feedback dialog,
        // which is filled here.
        feedback("A dangerous crossing");

        List<String> sent = new ArrayList<>();
        // Keeps only the logged bodies that carry a computed_route_id, which are the feedback
        // requests.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) if (item.msg.contains("\"computed_route_id\"")) sent.add(item.msg);
        // Both feedbacks must end with the same email and the id of the route that was navigated.
        String email = "\",\"email\":\"ann@example.org\",\"computed_route_id\":\"" + route + "\"}";
        assertTrue(sent.toString(), sent.contains("{\"description\":\"The quay is closed" + email));
        assertTrue(sent.toString(), sent.contains("{\"description\":\"A dangerous crossing" + email));
        // The last toast confirms that the reports were sent.
        assertEquals(run.app.getString(R.string.reports_sent), ShadowToast.getTextOfLatestToast());
    }
}
