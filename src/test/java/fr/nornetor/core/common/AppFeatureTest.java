/*
 * Checks that every AppFeature value reports itself available in the Robolectric application. It
 * also checks that the POI categories listed in the app's menu resource are turned into
 * PoiCategoryCodes.Code values in the order the resource gives. Last, it pins down how single
 * strings are matched to codes.
 */
package fr.nornetor.core.common;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.geovelotours.R;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppFeatureTest {

    @Test
    public void everyModuleOfTheAppIsReachable() {
        Context context = RuntimeEnvironment.getApplication();
        for (AppFeature feature : AppFeature.values()) {
            // The feature name is the failure message, so a failing run names the unavailable
            // feature.
            assertTrue(feature.name(), feature.isAvailable(context));
        }
    }

    @Test
    public void menuPoiCategoriesComeFromResourcesInEnumOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // fromStrings turns each entry of the menu string array into a Code. The expected list
        // fixes both which categories the resource holds and their order.
        List<PoiCategoryCodes.Code> codes = PoiCategoryCodes.Code.fromStrings(
                context.getResources().getStringArray(R.array.available_poi_categories_in_menu));
        assertEquals(Arrays.asList(PoiCategoryCodes.Code.ACCOMODATION, PoiCategoryCodes.Code.RESTAURANT,
                PoiCategoryCodes.Code.TO_DO_TO_SEE, PoiCategoryCodes.Code.USEFUL), codes);
        // A string that matches no code resolves to DEFAULT instead of failing.
        assertEquals(PoiCategoryCodes.Code.DEFAULT, PoiCategoryCodes.Code.fromString("unknown"));
        // "BNB" resolves to the BnB constant even though the letter case differs.
        assertEquals(PoiCategoryCodes.Code.BnB, PoiCategoryCodes.Code.fromString("BNB"));
    }
}
