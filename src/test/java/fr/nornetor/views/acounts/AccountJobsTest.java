/*
 * Drives the account screens from the menu's account button: registering, logging out and in with
 * e-mail, changing the bike type, deleting the account and saving a map address as a place.
 * openEmailDialog and register are the shared steps. register first opens the e-mail dialog, uses
 * its neutral button to reach the registration dialog, then confirms the password. Results are
 * read from the top fragment, from values stored under keys in Prefs, from the latest toast, and
 * from the UserPlace table through DBFlow.
 */
package fr.nornetor.views.acounts;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.Prefs;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.MapMainSlidingAddressView;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;

import static org.junit.Assert.*;

/**
 * Log in with e-mail, register, my account, from the menu's account button against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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
     * Takes the last entry of getFragments as the fragment shown on top.
     */
    static Fragment top(MainActivity_ activity) {
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void registersThenLogsOutThenLogsInWithEmail() throws Exception {
        MainActivity_ activity = run.start();
        register(activity, "ann@example.org", "secret1");
        assertTrue(top(activity) instanceof MyAccountFragment_);
        // A stored authorization token after registering is the sign that the account is logged
        // in.
        String token = Prefs.getString(run.app, "user_authorization_token");
        assertNotNull(token);

        // The menu item is handed straight to the fragment as a RoboMenuItem, so no options menu
        // has to be inflated.
        top(activity).onOptionsItemSelected(new RoboMenuItem(R.id.itmLogOut));
        run.idle(1000);
        assertTrue(top(activity) instanceof MyAccountAuthenticationFragment_);
        // Logging out must remove the stored user.
        assertNull(Prefs.getString(run.app, "user_connected"));

        MaterialDialog dialog = openEmailDialog(activity, "ann@example.org", "secret1");
        // The positive button logs in; register uses the neutral button of the same dialog to
        // register instead.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        assertTrue(top(activity) instanceof MyAccountFragment_);
        assertTrue(Prefs.getString(run.app, "user_connected").contains("ann@example.org"));
        assertNotNull(Prefs.getString(run.app, "user_authorization_token"));
    }

    @Test
    public void myAccountChangesTheBikeTypeThenDeletesTheAccount() throws Exception {
        MainActivity_ activity = run.start();
        register(activity, "bob@example.org", "secret2");
        Fragment account = top(activity);
        account.getView().findViewById(R.id.layBikeType).performClick();
        MaterialDialog select = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = select.getRecyclerView();
        // The dialog's RecyclerView is measured and laid out by hand so it has children to click;
        // index 1 must set the bike type to SHARED.
        items.measure(0, 0);
        items.layout(0, 0, 500, 500);
        items.getChildAt(1).performClick();
        run.idle(1000);
        // The stored user text must hold the quoted value SHARED, and the screen must show the
        // matching string.
        assertTrue(Prefs.getString(run.app, "user_connected").contains("\"SHARED\""));
        assertEquals(run.app.getString(R.string.gv_itinerary_bike_type_shared),
                ((TextView) account.getView().findViewById(R.id.txtBikeType)).getText().toString());

        // Removing the account asks for confirmation, which the positive button of the latest
        // dialog gives.
        account.onOptionsItemSelected(new RoboMenuItem(R.id.itmRemoveAccount));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        assertTrue(top(activity) instanceof MyAccountAuthenticationFragment_);
        assertNull(Prefs.getString(run.app, "user_connected"));
        // the stand-in no longer knows the account
        openEmailDialog(activity, "bob@example.org", "secret2").getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        // Logging in again with the removed account's e-mail and password must show the
        // log-in-failed toast.
        assertEquals(run.app.getString(R.string.account_log_in_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedUserSavesAnAddressOfTheMapAsAPlace() throws Exception {
        MainActivity_ activity = run.start();
        register(activity, "cyd@example.org", "secret3");
        // Back leaves the account screen so the map's sliding address view can show the selected
        // address.
        activity.onBackPressed();
        // Posting on the app's bus selects a GeoAddress with an empty name, as a pick on the map
        // would.
        AppBusOtto.getInstance().post(new OnAddressSelectedEvent(new GeoAddress("", 47.3941, 0.6848)));
        run.idle(1000);
        // The favourite icon opens an input dialog in which the place's title is typed.
        AppRun.views(activity.getWindow().getDecorView(), MapMainSlidingAddressView.class).get(0).findViewById(R.id.imgFavorite).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtInput)).setText("Office");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
        // querySingle returns one row, expected to be the place just saved; an id above zero shows
        // that it was stored with a key.
        UserPlace place = SQLite.select().from(UserPlace.class).querySingle();
        assertEquals("Office", place.title);
        assertTrue(place.id > 0);
    }

    /**
     * Opens the account screen and chooses the e-mail method, then fills the dialog that appears
     * and leaves the choice of button to the caller.
     */
    private MaterialDialog openEmailDialog(MainActivity_ activity, String email, String password) throws Exception {
        activity.findViewById(R.id.btnMyAccount).performClick();
        run.idle(500);
        top(activity).getView().findViewById(R.id.btnNornetor).performClick();
        run.idle(500);
        assertTrue(top(activity) instanceof MyAccountAuthenticationNornetorFragment_);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(password);
        return dialog;
    }

    private void register(MainActivity_ activity, String email, String password) throws Exception {
        // Needs a logged-out state, as btnNornetor is clicked on the authentication screen; the
        // caller checks where the last click led.
        openEmailDialog(activity, email, password).getActionButton(DialogAction.NEUTRAL).performClick();
        run.idle(500);
        assertTrue(top(activity) instanceof MyAccountRegistrationNornetorFragment_);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPasswordConfirm)).setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        run.idle(1000);
    }
}
