package fr.nornetor.jobs;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.osmdroid.overlays.BssClusterTest;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.core.account.SharedPrefsAccountManager;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/**
 * J17 a report sent to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BssClusterTest.ZoomButtons.class)
public class ReportsTest {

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
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    String backend(String path) throws Exception {
        URLConnection request = new URL(run.server.url() + path).openConnection();
        request.setRequestProperty("Authorization", new SharedPrefsAccountManager(run.app).getAuthorizationToken());
        return new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Picks a report type in the map's contribution dialog. */
    static void contribute(MainActivity_ activity, AppRun run, String code) throws InterruptedException {
        activity.findViewById(R.id.fabContribution).performClick();
        run.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView types = dialog.findViewById(R.id.layReportTypes);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View item = types.getAdapter().getView(i, null, types);
            if (code.equals(item.getTag().toString())) types.performItemClick(item, i, i);
        }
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
        AppRun.views(creation.getView(), org.osmdroid.views.MapView.class).get(0).scrollBy(20, 20); // the user moves the map
        run.idle(1500);
        creation.getView().findViewById(R.id.btnSend).performClick();
        run.idle(3000);
        String reports = backend("api/v2/reports");
        assertTrue(reports, reports.contains("Trou rue Colbert"));
    }
}
