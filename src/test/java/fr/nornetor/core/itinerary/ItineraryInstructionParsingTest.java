/*
 * Parses a small tabular instruction payload into ItineraryInstruction objects. It checks the
 * known codes and the fallbacks used for unknown type, road type and cardinal values. The first
 * parsed instruction then feeds the road-name helper, which falls back to the road type's string
 * when the road name is empty. Last, it checks that every row of the facilities legend adapter
 * shows a non-empty title.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.core.R;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryInstructionListPayloadUtils;
import fr.nornetor.core.utils.adapters.FacilitiesAdapter;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ItineraryInstructionParsingTest {

    // Row 0 is the header; columns: type, road name, distance to next, road type, -, index in geometry, cardinal, cities
    private static final String[][] PAYLOAD = {
            {"type", "roadName", "distance", "roadType", "", "index", "cardinal", "cities"},
            {"HEAD_ON", "", "120", "CYCLEWAY", null, "0", "NorthEast", "Tours;"},
            {"TURN_LEFT", "Rue Nationale", "80", "ZONE30", null, "4", "West"},
            {"JUMP", "Quai", null, "MOTORWAY", null, "9", "Up"}};

    @Test
    public void instructionCodesAreReadAndUnknownOnesFallBack() {
        // The header row is skipped, so four rows give three instructions. The second data row has
        // no cities column and must still parse.
        List<ItineraryInstruction> instructions = ItineraryInstructionListPayloadUtils.parse(PAYLOAD, new ItinerarySection());

        assertEquals(3, instructions.size());
        assertEquals("HEAD_ON", instructions.get(0).type);
        assertEquals("CYCLEWAY", instructions.get(0).roadType);
        assertEquals("NorthEast", instructions.get(0).cardinalDirection);
        assertEquals("ZONE30", instructions.get(1).roadType);
        assertEquals("West", instructions.get(1).cardinalDirection);
        // The last row holds values the parser does not recognise: "JUMP" becomes UNKNOWN,
        // "MOTORWAY" becomes NONE, and "Up" becomes North.
        assertEquals("UNKNOWN", instructions.get(2).type);
        assertEquals("NONE", instructions.get(2).roadType);
        assertEquals("North", instructions.get(2).cardinalDirection);
    }

    @Test
    public void roadTypesAreNamedAndListedInTheFacilitiesLegend() {
        Context context = RuntimeEnvironment.getApplication();
        ItineraryInstruction unnamedCycleway = ItineraryInstructionListPayloadUtils.parse(PAYLOAD, new ItinerarySection()).get(0);
        // The first instruction has an empty road name, so the name shown is the localized label
        // for its CYCLEWAY road type.
        assertEquals(context.getString(R.string.gv_itinerary_instruction_road_type_cycleway),
                ItineraryInstructionUtils.getRoadName(context, unnamedCycleway));

        FacilitiesAdapter adapter = new FacilitiesAdapter(context);
        assertFalse(adapter.isEmpty());
        // Every legend row is inflated into a parent FrameLayout and its title view must have
        // text. The item is used as the failure message.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = (TextView) adapter.getView(i, null, new FrameLayout(context)).findViewById(fr.geovelotours.R.id.txtTitle);
            assertFalse(adapter.getItem(i), title.getText().toString().isEmpty());
        }
    }
}
