/*
 * Checks which input fields and controls each window shows, under Robolectric on a 360 by 640 dp
 * screen. The windows are the start-up dialog, the map layers dialog, the map during navigation
 * and the route feedback dialog. controls lists the resource names of shown fields, checkboxes and
 * clickable views under a root, and fails if any of them has no label. shown counts the visible
 * views of one type. The single test walks the windows in order and dismisses each dialog before
 * the next step, since ShadowDialog.getLatestDialog returns only the most recent dialog.
 */
package fr.nornetor.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fr.geovelotours.R;
import fr.nornetor.AppRun;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.jobs.NavigationTest;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.layers.LayersCheckbox;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each window shows its own views: the pop-ups their labelled fields and controls, the map no dialog's views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OwnViewsTest {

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

    /** The ids of the shown fields and controls, each of which has a label: its hint, text or description. */
    private static String controls(View root) {
        List<String> names = new ArrayList<>();
        for (View view : AppRun.views(root, View.class)) {
            // A view counts as a control if it is an EditText, a CompoundButton or has a click
            // listener; any other view, and any hidden one, is skipped.
            if (!view.isShown() || !(view instanceof EditText || view instanceof CompoundButton || view.hasOnClickListeners())) continue;
            // A view without an id is named by toString, so the list and failure messages still
            // point at it.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            // The label is the hint of an EditText, the text of any other TextView (checkboxes
            // included, as they extend TextView), or else the content description. A null or blank
            // label fails with the view's name.
            CharSequence label = view instanceof EditText ? ((EditText) view).getHint() : view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            assertTrue(name, label != null && label.toString().trim().length() > 0);
            names.add(name);
        }
        return names.toString();
    }

    private static int shown(View root, Class<? extends View> type) {
        int shown = 0;
        for (View view : AppRun.views(root, type)) if (view.isShown()) shown++;
        return shown;
    }

    @Test
    public void theStartUpPopUpAndTheRouteFeedbackShowTheirLabelledFieldsTheMapNoLayerSwitchNorField() throws Exception {
        // The start-up dialog is already open after run.start(). Its only control must be the
        // do-not-show-again checkbox, and its first text must be the unified-version message.
        MaterialDialog unified = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[ckbDoNotShowAgain]", controls(unified.getCustomView()));
        assertEquals(run.app.getString(R.string.common_unified_version_available), ((TextView) AppRun.views(unified.getCustomView(), TextView.class).get(0)).getText().toString());
        unified.dismiss();

        View screen = activity.getWindow().getDecorView();
        // The dialog opens in its own window, so counting under the activity's decor view sees
        // only the map screen, which must show no layer checkbox.
        assertEquals(0, shown(screen, LayersCheckbox.class));
        activity.findViewById(R.id.imgLayers).performClick();
        run.idle(500);
        MaterialDialog layers = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(layers.getCustomView(), LayersCheckbox.class) > 0);
        List<LayersCheckbox> pois = AppRun.views(layers.getCustomView().findViewById(R.id.layPois), LayersCheckbox.class);
        // The second POI layer checkbox must start at or below the first one's bottom, so the two
        // do not overlap after layout.
        assertTrue(pois.get(1).getTop() >= pois.get(0).getBottom());
        layers.dismiss();

        NavigationTest.gps(run, 47.396, 0.68);
        // A GPS fix and an address selected through the app's bus set up the map before the two
        // fab clicks; the GeoAddress has an empty name.
        NavigationTest.bus(activity).post(new OnAddressSelectedEvent(new GeoAddress("", 47.396, 0.695, 0)));
        run.idle(1000);
        activity.findViewById(R.id.fab).performClick();
        run.idle(2000);
        activity.findViewById(R.id.fab).performClick(); // the navigation card
        run.idle(2000);
        // The sum is zero only if both counts are zero, so the navigating map must show neither a
        // layer switch nor a text field.
        assertEquals(0, shown(screen, LayersCheckbox.class) + shown(screen, EditText.class));
        activity.findViewById(R.id.btnReportUnfriendlyItinerary).performClick();
        // The feedback dialog must show exactly the description and e-mail fields, each with a
        // hint.
        assertEquals("[edtDescription, edtEmail]", controls(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()));
    }
}
