package fr.nornetor.views.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.menu.StartUpMenuView;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings and help screens from the menu, developer tools, onboarding tutorial and start-up menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * The last fragment in the manager's list is taken as the one shown; an empty list would
     * throw.
     */
    private Fragment top(MainActivity_ activity) {
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * Clicks the preference with the given key on the shown screen and returns the screen shown
     * after it. The shown fragment must be a PreferenceFragmentCompat, and the key must exist on
     * it.
     */
    private Fragment open(MainActivity_ activity, int key) throws Exception {
        ((PreferenceFragmentCompat) top(activity)).findPreference(run.app.getString(key)).performClick();
        run.idle(300);
        return top(activity);
    }

    @Test
    public void settingsSwitchesWriteTheMapPrefsAndHelpScreensOpen() throws Exception {
        MainActivity_ activity = run.start();
        // Parkings are shown by default.
        assertTrue(Prefs.getBoolean(run.app, "show_parkings"));
        activity.findViewById(R.id.btnSettings).performClick();
        run.idle(300);
        assertTrue(top(activity) instanceof SettingsMainFragment_);
        assertTrue(open(activity, R.string.prefs_map_screen) instanceof SettingsMapFragment_);
        // Clicking the parkings switch turns the pref off.
        open(activity, R.string.prefs_map_parking_value);
        assertFalse(Prefs.getBoolean(run.app, "show_parkings"));

        activity.findViewById(R.id.btnHelpAndComments).performClick();
        run.idle(300);
        assertTrue(top(activity) instanceof SettingsHelpAndCommentsFragment_);
        Fragment faq = open(activity, R.string.prefs_faq_screen);
        assertTrue(faq instanceof SettingsFaqFragment_ && ((PreferenceFragmentCompat) faq).getPreferenceScreen().getPreferenceCount() > 0);
        // Back to the help screen, so the next key is found on it.
        activity.onBackPressed();
        Fragment licences = open(activity, R.string.prefs_licences_screen);
        assertTrue(licences instanceof SettingsLicencesFragment_ && ((PreferenceFragmentCompat) licences).getPreferenceScreen().getPreferenceCount() > 0);
        activity.onBackPressed();
        assertTrue(open(activity, R.string.prefs_about_screen) instanceof AboutFragment_);
    }

    @Test
    public void aDeveloperSwitchesTheServerFromTheDeveloperTools() throws Exception {
        // Set before the start, so the developer tools button is there.
        Prefs.editBoolean(run.app, "is_developer", true);
        MainActivity_ activity = run.start();
        activity.findViewById(R.id.btnDevelopperTools).performClick();
        run.idle(300);
        assertTrue(top(activity) instanceof SettingsDeveloperFragment_);
        open(activity, R.string.prefs_developer_server_value);
        MaterialDialog select = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = select.getRecyclerView();
        // The dialog's list has no children until measured and laid out; 500 by 500 leaves room
        // for the second row.
        items.measure(0, 0);
        items.layout(0, 0, 500, 500);
        items.getChildAt(1).performClick();
        run.idle(300);
        assertEquals("http://api.server.example/", Prefs.getString(run.app, "nornetor_server"));
        // The base data is marked as not loaded, so it is fetched again from the new server.
        assertFalse(Prefs.getBoolean(run.app, "base_data_loaded"));
        // The app restarts from the splash screen.
        assertEquals(SplashScreenActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartUpMenuAndTheTutorialShowAtTheFirstStartAndTheTutorialsLogInOpensTheAuthentication() throws Exception {
        MainActivity_ activity = run.start();
        StartUpMenuView startUpMenu = AppRun.views(activity.findViewById(R.id.layStartUpMenu), StartUpMenuView.class).get(0);
        assertEquals(View.VISIBLE, startUpMenu.getVisibility());
        startUpMenu.findViewById(R.id.layMenuShowMap).performClick();
        // The menu hides at once, without idling.
        assertEquals(View.GONE, startUpMenu.getVisibility());

        ShadowActivity.IntentForResult showCase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShowCaseActivity_.class.getName(), showCase.intent.getComponent().getClassName());
        // The result comes back to the main activity under this request code.
        assertEquals(1011, showCase.requestCode);
        Activity tutorial = Robolectric.buildActivity(ShowCaseActivity_.class, showCase.intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // Six pages; the login is on the last one, index 5.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5);
        tutorial.findViewById(R.id.txtLogin).performClick();
        assertTrue(tutorial.isFinishing());
        // Hands the tutorial's result back to the main activity, as Android would.
        shadowOf(activity).receiveResult(showCase.intent, shadowOf(tutorial).getResultCode(), shadowOf(tutorial).getResultIntent());
        run.idle(300);
        assertTrue(top(activity) instanceof MyAccountAuthenticationFragment_);
        // A second start must not open the tutorial again.
        showCase = shadowOf(run.start()).getNextStartedActivityForResult();
        assertNotEquals("no tutorial at the next start", ShowCaseActivity_.class.getName(), showCase.intent.getComponent().getClassName());
    }
}


