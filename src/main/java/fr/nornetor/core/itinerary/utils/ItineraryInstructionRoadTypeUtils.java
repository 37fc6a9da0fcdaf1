/*
 * Handles road types as 17 plain strings, from CYCLEWAY to NONE. fromString checks a raw value
 * against that list, getResourceDrawable picks an icon and toReadableString a localized label.
 * Icon and label groupings differ, so types sharing an icon can have different labels and the
 * reverse. Unknown values get no icon (-1) but make the label lookup throw.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;

import java.util.Arrays;
import java.util.List;

public class ItineraryInstructionRoadTypeUtils {

    // List all values as strings
    static List<String> values;
    public static List<String> values() {
        // Fixed-size list built on first use; matching is case-sensitive.
        if (values == null) {
            values = Arrays.asList(
                    "CYCLEWAY",
                    "LANE",
                    "GREENWAY",
                    "OPPOSITE",
                    "SHAREBUSWAY",
                    "PEDESTRIAN",
                    "FOOTWAY",
                    "LIVINGSTREET",
                    "ZONE30",
                    "STEPS",
                    "RESIDENTIAL",
                    "SERVICE",
                    "TERTIARY",
                    "SECONDARY",
                    "PRIMARY",
                    "FERRY",
                    "NONE");
        }

        return values;
    }

    // Check that a string is a known type, throw if not
    public static String fromString(String type) {
        // A null type is not contained, so it also throws IllegalArgumentException.
        if (!values().contains(type)) {
            throw new IllegalArgumentException("Some ItineraryInstructionRoadType is not parsable (missing " + type + ")");
        }

        // Returns its argument unchanged once validated.
        return type;
    }

    // -1 when the road type has no facility icon
    public static int getResourceDrawable(String roadType) {
        int resourceDrawable;

        // A null road type throws NullPointerException from the switch; callers must check for -1
        // before using the result as a resource.
        switch (roadType) {
            case "CYCLEWAY":
                resourceDrawable = R.drawable.gv_ic_road_type_cycleway;
                break;

            case "LANE":
                resourceDrawable = R.drawable.gv_ic_road_type_lane;
                break;

            case "GREENWAY":
                resourceDrawable = R.drawable.gv_ic_road_type_greenway;
                break;

            case "OPPOSITE":
                resourceDrawable = R.drawable.gv_ic_road_type_opposite;
                break;

            case "SHAREBUSWAY":
                resourceDrawable = R.drawable.gv_ic_road_type_shared_with_bus;
                break;

            // Both pedestrian kinds share one icon, though toReadableString gives them separate
            // labels.
            case "PEDESTRIAN":
            case "FOOTWAY":
                resourceDrawable = R.drawable.gv_ic_road_type_pedestrian;
                break;

            case "LIVINGSTREET":
                resourceDrawable = R.drawable.gv_ic_road_type_livingstreet;
                break;

            case "ZONE30":
                resourceDrawable = R.drawable.gv_ic_road_type_zone30;
                break;

            case "STEPS":
                resourceDrawable = R.drawable.gv_ic_road_type_steps;
                break;

            case "RESIDENTIAL":
                resourceDrawable = R.drawable.gv_ic_road_type_residential;
                break;

            // Minor roads shared with cars; RESIDENTIAL has its own icon here but shares their
            // label.
            case "SERVICE":
            case "TERTIARY":
                resourceDrawable = R.drawable.gv_ic_road_type_shared_with_cars;
                break;

            // Major roads get the icon marked dangerous, a separate drawable from the minor roads'
            // one.
            case "SECONDARY":
            case "PRIMARY":
                resourceDrawable = R.drawable.gv_ic_road_type_shared_with_cars_dangerous;
                break;

            case "FERRY":
                resourceDrawable = R.drawable.gv_ic_road_type_ferry;
                break;

            // NONE falls here along with unknown strings, so it has a label but no icon.
            default:
                resourceDrawable = -1;
                break;
        }

        return resourceDrawable;
    }

    public static String toReadableString(Context context, String roadType) {
        String readableString;

        // Same null rule as getResourceDrawable: a null road type throws NullPointerException.
        switch (roadType) {
            case "CYCLEWAY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_cycleway);
                break;

            case "LANE":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_lane);
                break;

            case "GREENWAY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_greenway);
                break;

            case "OPPOSITE":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_opposite);
                break;

            case "SHAREBUSWAY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_bus);
                break;

            case "PEDESTRIAN":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_pedestrians);
                break;

            case "FOOTWAY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_footway);
                break;

            // ZONE30 reuses the living-street label although it has its own icon.
            case "LIVINGSTREET":
            case "ZONE30":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_livingstreet);
                break;

            case "STEPS":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_steps);
                break;

            // Three types share this label; of them, only SERVICE and TERTIARY also share an icon.
            case "RESIDENTIAL":
            case "SERVICE":
            case "TERTIARY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_tertiary);
                break;

            case "SECONDARY":
            case "PRIMARY":
            // NONE takes the primary-road label, while getResourceDrawable returns -1 for it.
            case "NONE":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_primary);
                break;

            case "FERRY":
                readableString = context.getString(R.string.gv_itinerary_instruction_road_type_ferry);
                break;

            default:
                // Unlike getResourceDrawable, an unknown road type is an error here; every value
                // accepted by fromString has a case above.
                throw new IllegalArgumentException("Some ItineraryInstructionRoadType is not readable (missing " + roadType + ")");
        }

        return readableString;
    }
}
