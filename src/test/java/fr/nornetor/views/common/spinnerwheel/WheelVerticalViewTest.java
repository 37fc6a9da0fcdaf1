/*
 * Tests WheelVerticalView with two adapters: numbers in a cyclic wheel, and street names in a
 * wheel that is not cyclic. Each test sets the current item, then reads the text of the wheel's
 * middle child, found by middleText, to see which value is centred. In the numeric test, a
 * changing listener records each old and new item index.
 */
package fr.nornetor.views.common.spinnerwheel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.views.common.spinnerwheel.adapters.NumericWheelAdapter;
import fr.nornetor.views.reports.adapters.CyclabilityStreetsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelVerticalViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The number picker dialog: the picked number is min + current item; a cyclic wheel wraps around. */
    @Test
    public void numericWheelPicksNumbersAndWrapsWhenCyclic() {
        WheelVerticalView wheel = new WheelVerticalView(context);
        wheel.setViewAdapter(new NumericWheelAdapter(context, 5, 9));
        // Items are indexes counted from the adapter's minimum, so 7 - 5 = 2 centres the value 7
        // of the range 5 to 9.
        wheel.setCurrentItem(7 - 5);
        wheel.setCyclic(true);
        final List<Integer> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel w, int oldValue, int newValue) {
                changes.add(oldValue);
                changes.add(newValue);
            }
        });

        assertEquals(2, wheel.getCurrentItem());
        assertEquals("7", middleText(wheel, 0));

        wheel.setCurrentItem(5); // one past the last: back to the first
        // The range 5 to 9 has five items, indexes 0 to 4, so index 5 wraps to 0 and the wheel
        // shows 5.
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("5", middleText(wheel, 0));
        // With wrapping, child 1 shows 9, the value before 5.
        assertEquals("9", ((TextView) wheel.getChildAt(1)).getText().toString());
        // The listener was added after the first setCurrentItem, so it records only the change
        // from 2 to 0.
        assertEquals(Arrays.asList(2, 0), changes);
    }

    /** The cyclability report: the wheel shows the street names and stops at its ends. */
    @Test
    public void streetsWheelShowsNamesAndStopsAtItsEnds() {
        CyclabilityStreet rue = new CyclabilityStreet();
        rue.name = "Rue Nationale";
        CyclabilityStreet quai = new CyclabilityStreet();
        quai.name = "Quai de Loire";
        WheelVerticalView wheel = new WheelVerticalView(context);
        wheel.setViewAdapter(new CyclabilityStreetsAdapter(context, Arrays.asList(rue, quai)));

        // Street item views hold the name in txtTitle, so middleText looks up that id inside the
        // middle child.
        assertEquals("Rue Nationale", middleText(wheel, fr.geovelotours.R.id.txtTitle));
        // The wheel is not cyclic, so index 3 is held at the last item, 1.
        wheel.setCurrentItem(3);
        assertEquals(1, wheel.getCurrentItem());
        assertEquals("Quai de Loire", middleText(wheel, fr.geovelotours.R.id.txtTitle));
        // The child past the second street is kept in the wheel but set INVISIBLE.
        assertEquals(View.INVISIBLE, wheel.getChildAt(3).getVisibility());
    }

    private static String middleText(AbstractWheel wheel, int textViewId) {
        // The middle child is at childCount / 2. With id 0 that child is itself the TextView;
        // otherwise the TextView with that id is looked up inside it.
        View middle = wheel.getChildAt(wheel.getChildCount() / 2);
        return ((TextView) (textViewId == 0 ? middle : middle.findViewById(textViewId))).getText().toString();
    }
}
