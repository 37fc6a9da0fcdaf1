/*
 * Launches the app several times on one AppRun and checks which start-up dialog each launch shows.
 * It also checks that the share buttons of the map's address, POI and itinerary cards hand a text
 * to the system chooser. The start-up test depends on order: the first launch records the install,
 * the second shows the rate dialog, a version bump shows the changelog, and a dismissed rate
 * dialog must not come back. Dialogs are read through ShadowDialog's latest dialog, and shared
 * text through the activity's queue of started intents.
 */
package fr.nornetor.jobs;

import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.utils.Assets;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up pop-ups, sharing from the map's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class IncentivesTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String positive() {
        // Reads the positive button of whichever dialog was shown last. The cast means a plain
        // Dialog in that place throws a ClassCastException.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText().toString();
    }

    @Test
    public void theFirstStartRecordsTheInstallALaterOneAsksToRateOrShareANewVersionShowsTheChangelog() throws Exception {
        run.start();
        assertTrue(Prefs.getBoolean(run.app, "application_first_install"));
        assertEquals(run.app.getString(R.string.common_download), positive()); // only the unified app's pop-up
        // Exactly one dialog so far, so the first launch shows no rate prompt next to the download
        // one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        run.start();
        MaterialDialog rate = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(run.app.getString(R.string.menu_rate), positive());
        assertEquals(run.app.getString(R.string.menu_share), rate.getActionButton(DialogAction.NEUTRAL).getText().toString());
        // Ticking the do-not-show-again box by itself closes the dialog, and the last launch
        // relies on that choice being kept.
        rate.getCustomView().findViewById(R.id.ckbDoNotShowAgain).performClick();
        assertFalse(rate.isShowing());

        // Raising the installed package's versionName to 1.1 makes the next start see a new
        // version, whose number the title must carry in parentheses.
        shadowOf(run.app.getPackageManager()).getInternalMutablePackageInfo(run.app.getPackageName()).versionName = "1.1";
        run.start();
        MaterialDialog changelog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(run.app.getString(R.string.common_changelog) + " (1.1)", changelog.getTitleView().getText().toString());
        // The web view must have been loaded with exactly the contents of the bundled changelog
        // asset.
        assertEquals(Assets.getAsString(run.app, "html/changelog.html"), shadowOf((WebView) changelog.findViewById(R.id.wbvContent)).getLastLoadData().data);

        run.start();
        assertEquals(run.app.getString(R.string.common_download), positive()); // the rate pop-up no more
    }

    /** The text shared through the system's chooser that the screen started. */
    private static String shared(MainActivity_ activity) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents from earlier shares
        // are used up and the next call sees only newer ones. The method returns null when none of
        // them is a chooser.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // The chooser wraps the real share intent in EXTRA_INTENT, and the text sits on that
            // inner intent.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        return null;
    }

    @Test
    public void anAddressAPoiAndAnItineraryAreSharedThroughTheChooser() throws Exception {
        MainActivity_ activity = run.start();
        // The rider stands just south of the address, so the itinerary shared later has a current
        // location to start from.
        NavigationTest.gps(run, 47.3901, 0.6861);
        NavigationTest.bus(activity).post(new OnAddressSelectedEvent(new GeoAddress("18 rue Nationale, Tours", 47.3941, 0.6848)));
        run.idle(1000);
        activity.findViewById(R.id.viewSlidingAddress).findViewById(R.id.btnShare).performClick();
        assertEquals("Seen on GeoVelo Tours:\n18 rue Nationale, Tours\n\n\nGeoVelo Tours, the bike route planner\n", shared(activity));

        // POI 1 is read from the local database. Its card must show the workshop's name, address,
        // description and contacts.
        NavigationTest.bus(activity).post(new OnPoiSelectedEvent(SQLite.select().from(Poi.class).where(Poi_Table.id.eq(1L)).querySingle()));
        run.idle(1000);
        activity.findViewById(R.id.viewSlidingPoi).findViewById(R.id.btnShare).performClick();
        assertTrue(shared(activity).contains("Atelier du Vieux Tours\n12 rue Colbert, Tours, Tours\nRéparation et location\n0247000000 atelier@tours.example"));

        // The FAB on the POI card asks for the itinerary to it, and that itinerary's card then
        // offers its own share button.
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
        activity.findViewById(R.id.viewSlidingItinerary).findViewById(R.id.btnShare).performClick();
        String itinerary = shared(activity);
        // (?s) lets the dot span newlines. The id part matches 36 hex digits or dashes, the length
        // of a UUID in its usual text form. The message argument makes a failure print the whole
        // text.
        assertTrue(itinerary, itinerary.matches("(?s).*Current location -> Atelier du Vieux Tours: http://localhost:8080/itinerary\\?id=[0-9a-f-]{36}\\s+GeoVelo Tours, the bike route planner\\s*"));
    }
}
