/*
 * Drives the app's main activity under Robolectric to check reporting features against the
 * in-process backend that AppRun exposes as run.server. Each test gets a fresh AppRun from setUp,
 * which tearDown stops. A test starts the activity, logs a rider in through StatsTest.logIn and
 * acts on views. It then checks either the views or what backend() reads from the server with the
 * rider's token. contribute opens the map's contribution dialog and picks a report type, shown
 * gives the fragment in the main container, and the idle calls between steps leave time for
 * dialogs, fragments and requests to complete.
 */
package fr.nornetor.jobs;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.common.spinnerwheel.AbstractWheel;
import fr.nornetor.views.map.vtm.layers.ReportLayer;
import fr.nornetor.views.menu.Menu;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsViewCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsViewFragment_;
import fr.nornetor.views.map.osmdroid.overlays.BssClusterTest;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.views.reports.ReviewListItem;
import fr.nornetor.core.account.SharedPrefsAccountManager;

import org.oscim.android.MapView;
import org.oscim.layers.Layer;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A report sent to the backend, its card's reviews; a cyclability rating; the rider's reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BssClusterTest.ZoomButtons.class)
public class ReportsTest {

    /**
     * A new run for each test, stopped after it, so state from one test never reaches the next.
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

    static Fragment shown(MainActivity_ activity) {
        // Tests call this after each navigation step and check the class of the fragment it
        // returns.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Asks the stand-in as the logged rider, if any: sends the JSON given, else gets. */
    String backend(String path, String json) throws Exception {
        // With no JSON this is a GET; setting doOutput below turns the connection into a POST, as
        // HttpURLConnection does when output is enabled on a GET.
        URLConnection request = new URL(run.server.url() + path).openConnection();
        String token = new SharedPrefsAccountManager(run.app).getAuthorizationToken();
        // The server's owner checks compare this header with the user in the path, so user routes
        // answer 401 when no rider is logged in.
        if (token != null) request.setRequestProperty("Authorization", token);
        if (json != null) {
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            request.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the whole body one token. An empty body makes next() throw, and
        // an error status makes getInputStream throw.
        return new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Picks a report type in the map's contribution dialog. */
    static void contribute(MainActivity_ activity, AppRun run, String code) throws InterruptedException {
        activity.findViewById(R.id.fabContribution).performClick();
        run.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView types = dialog.findViewById(R.id.layReportTypes);
        // Each item's view is built only to read its tag. The loop does not stop at the first
        // match, so every item tagged with the code is clicked.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View item = types.getAdapter().getView(i, null, types);
            if (code.equals(item.getTag().toString())) types.performItemClick(item, i, i);
        }
        // The chosen report type opens its screen during this wait, before the caller reads
        // shown().
        run.idle(1500);
    }

    @Test
    public void aReportIsSentToTheBackend() throws Exception {
        MainActivity_ activity = run.start();
        StatsTest.logIn(run);
        contribute(activity, run, "POTHOLE");
        Fragment creation = shown(activity);
        assertTrue(String.valueOf(creation), creation instanceof ReportCreationFragment_);
        ((EditText) creation.getView().findViewById(R.id.edtDescription)).setText("Trou rue Colbert");
        // The creation screen holds an osmdroid map, unlike the main screen's vtm MapView, hence
        // the fully qualified class.
        AppRun.views(creation.getView(), org.osmdroid.views.MapView.class).get(0).scrollBy(20, 20); // the user moves the map
        run.idle(1500);
        creation.getView().findViewById(R.id.btnSend).performClick();
        run.idle(3000);
        // Without creatorId the server returns every report, so the description proves the send
        // went through.
        String reports = backend("api/v2/reports", null);
        assertTrue(reports, reports.contains("Trou rue Colbert"));
    }

    /**
     * GeoJSON puts longitude first: 0.6858 and 47.3932 are the same point that the map is centred
     * on in the tests below.
     */
    static final String POTHOLE = "{\"description\":\"Plot couché\",\"type\":1,\"geo_point\":{\"type\":\"Point\",\"coordinates\":[0.6858,47.3932]}}";

    @Test
    public void aLoggedRiderCommentsAndRatesAReportOfTheMapAndSeesItListed() throws Exception {
        // Posted before the app starts, so the report already exists when the map first loads
        // reports.
        backend("api/v2/reports", POTHOLE);
        Prefs.editBoolean(run.app, "show_reports", true);
        MainActivity_ activity = run.start();
        StatsTest.logIn(run);
        MapView map = AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0);
        // Centres the map on the report's point at scale 1 << 16 = 65536, close enough for its
        // marker to be loaded.
        map.map().setMapPosition(47.3932, 0.6858, 1 << 16);
        run.idle(2000);
        ReportLayer reports = null;
        // Keeps the last ReportLayer that has items. If none has any, reports stays null and the
        // tap below throws.
        for (Layer layer : map.map().layers()) if (layer instanceof ReportLayer && ((ReportLayer) layer).size() > 0) reports = (ReportLayer) layer;
        reports.onItemSingleTapUp(0, reports.getItemList().get(0)); // the rider taps the report
        run.idle(1000);
        View card = activity.findViewById(R.id.viewSlidingReport);
        card.findViewById(R.id.imgComment).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edtInput)).setText("Toujours là");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        card.findViewById(R.id.imgVoteUp).performClick();
        run.idle(1000);
        // One up vote and one comment: both counters read 1 after the two actions.
        assertEquals("1", ((TextView) card.findViewById(R.id.txtVoteUpNumber)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.txtCommentNumber)).getText().toString());
        assertEquals(1, AppRun.views(card.findViewById(R.id.layReviews), TextView.class).stream()
                .filter(text -> text.getText().toString().equals("\"Toujours là\"")).count());
        View review = AppRun.views(card.findViewById(R.id.layReviews), ReviewListItem.class).get(0);
        assertEquals(View.VISIBLE, review.findViewById(R.id.viewOwner).getVisibility()); // the rider's own review bears the owner's mark
    }

    /**
     * The tests read the wheel's current choice from its child at index 1.
     */
    private static String current(AbstractWheel wheel) {
        return ((TextView) wheel.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void aRiderRatesTheCyclabilityOfAnIntersectionNearThePoint() throws Exception {
        MainActivity_ activity = run.start();
        StatsTest.logIn(run);
        // Centring the map here first gives the cyclability screen this point to search around,
        // matching the report point above.
        AppRun.views(activity.findViewById(R.id.layMap), MapView.class).get(0).map().setMapPosition(47.3932, 0.6858, 1 << 16);
        run.idle(1000);
        contribute(activity, run, "RATE_CYCLABILITY");
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof MyReportsCreationCyclabilityFragment_);
        View rating = shown(activity).getView();
        AbstractWheel wheel = rating.findViewById(R.id.whlSpinner);
        assertEquals("Rue de la Victoire", current(wheel)); // the nearest street
        rating.findViewById(R.id.btnSwitchStreetsAndIntersections).performClick();
        run.idle(1000);
        // After the switch the wheel lists intersections, named by the streets that meet there.
        assertEquals("Rue Colbert / Rue de la Victoire", current(wheel));
        rating.findViewById(R.id.imgVoteUp).performClick();
        rating.findViewById(R.id.btnSend).performClick();
        run.idle(1000);
        String ratings = backend("api/v2/users/" + new SharedPrefsAccountManager(run.app).getUser().getId() + "/cyclability_reports", null);
        // A vote up is sent as rating 5 for intersection 6. The substring relies on these fields
        // being serialised in this order.
        assertTrue(ratings, ratings.contains("\"osm_id\":\"6\",\"rating\":5,\"osm_type\":\"intersection\""));
    }

    @Test
    public void myReportsListsTheRidersReportsAndRatingsAndOpensThem() throws Exception {
        MainActivity_ activity = run.start();
        StatsTest.logIn(run);
        // Posted after login, so the server records the rider as creator and both reports belong
        // to them.
        backend("api/v2/reports", POTHOLE);
        backend("api/v2/users/" + new SharedPrefsAccountManager(run.app).getUser().getId() + "/cyclability_reports",
                "{\"osm_id\":\"102\",\"osm_name\":\"Rue Colbert\",\"osm_type\":\"ZONE30\",\"rating\":1,\"geo_point\":{\"type\":\"Point\",\"coordinates\":[0.6858,47.393]},"
                + "\"linestring\":\"LINESTRING(0.68 47.393, 0.686 47.393, 0.689 47.393, 0.695 47.393)\",\"comment\":\"Trop de voitures\"}");
        backend("api/v2/reports", POTHOLE.replace("Plot couché", "Borne cassée"));
        // Edits the server's stored object in place, so every later GET returns this report with
        // status CLOSED.
        for (JsonObject report : run.server.reports) if (report.toString().contains("Borne cassée")) report.addProperty("status", "CLOSED"); // closed on the backend
        Menu menu = AppRun.views(activity.getWindow().getDecorView(), Menu.class).get(0);
        menu.displayReports();
        shadowOf(Looper.getMainLooper()).idle(); // the list asks the backend
        activity.onBackPressed(); // and the rider leaves before it answers
        run.idle(1000);
        // Opening the list a second time must still work and list everything after the first
        // request went unanswered.
        menu.displayReports();
        run.idle(2000);
        ListView list = shown(activity).getView().findViewById(R.id.lstReports);
        // Three items: the two reports and the one cyclability rating.
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Each item is opened, checked and left with back before the next is clicked, so
            // shown() always gives the screen of the item just opened.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            run.idle(1000);
            Fragment report = shown(activity);
            String description = ((TextView) report.getView().findViewById(R.id.txtDescription)).getText().toString();
            if (report instanceof MyReportsViewFragment_) {
                assertTrue(description, description.equals("Plot couché") || description.equals("Borne cassée"));
                // Only the open report offers the comment button; for the closed one it is gone.
                assertEquals(description.equals("Plot couché") ? View.VISIBLE : View.GONE, report.getView().findViewById(R.id.btnCreateReportComment).getVisibility());
            } else {
                assertTrue(String.valueOf(report), report instanceof MyReportsViewCyclabilityFragment_);
                assertEquals("Trop de voitures", description);
            }
            activity.onBackPressed();
            run.idle(500);
        }
    }
}
