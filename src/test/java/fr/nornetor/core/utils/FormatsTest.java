/*
 * Checks how Distances and Durations format values. It also checks how StringsUtils splits the
 * formatted text into a value and a unit, and how it lowercases and strips accents from search
 * text.
 */
package fr.nornetor.core.utils;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FormatsTest {

    @Test
    public void distancesAndDurationsSplitIntoValueAndUnit() {
        // The default locale is set to US so the decimal separator is a point, as in "1.2".
        Locale.setDefault(Locale.US);
        // 849.6 m rounds to "850" m. 1234 m becomes "1.2" km with one decimal, and 23400 m becomes
        // "23 km" with no decimal.
        assertArrayEquals(new String[]{"850", "m"}, StringsUtils.splitDistanceValueAndLastUnit(Distances.format(849.6)));
        assertArrayEquals(new String[]{"1.2", "km"}, StringsUtils.splitDistanceValueAndLastUnit(Distances.format(1234)));
        assertEquals("23 km", Distances.format(23400));
        // 750 s is 12.5 minutes and is shown as "12" min. 3900 s is 65 minutes and is shown as "1
        // h 05", with the unit part left empty.
        assertArrayEquals(new String[]{"12", "min"}, StringsUtils.splitDurationValueAndUnit(Durations.format(750)));
        assertArrayEquals(new String[]{"1 h 05", ""}, StringsUtils.splitDurationValueAndUnit(Durations.format(3900)));
        // Under a minute, the default call gives seconds ("45 s"). Passing false gives "0 min"
        // instead.
        assertEquals("45 s", Durations.format(45));
        assertEquals("0 min", Durations.format(45, false));
    }

    @Test
    public void searchTextsAreComparedWithoutAccentsNorCase() {
        // normalize lowercases the text and removes accents, so "Théâtre" compares equal to
        // "theatre".
        assertEquals("gare de tours saint-pierre", StringsUtils.normalize("Gare de Tours Saint-Pierre"));
        assertEquals("theatre", StringsUtils.normalize("Théâtre"));
    }
}
