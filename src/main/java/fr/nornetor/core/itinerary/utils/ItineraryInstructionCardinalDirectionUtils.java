/*
 * Handles the eight compass directions as plain strings, listed clockwise from North. fromString
 * checks a raw value against that list and toReadableString maps each one to a localized label.
 * Both reject anything else with IllegalArgumentException, and every value accepted by fromString
 * has a label.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;

import java.util.Arrays;
import java.util.List;

public class ItineraryInstructionCardinalDirectionUtils {

    // List all values as strings
    static List<String> values;
    public static List<String> values() {
        if (values == null) {
            // Fixed-size list built on first use; names are case-sensitive, so north in lower case
            // is rejected.
            values = Arrays.asList(
                    "North",
                    "NorthEast",
                    "East",
                    "SouthEast",
                    "South",
                    "SouthWest",
                    "West",
                    "NorthWest");
        }

        return values;
    }

    // Check that a string is a known direction, throw if not
    public static String fromString(String cardinalDirection) {
        // contains returns false for null, so a null direction throws here too.
        if (!values().contains(cardinalDirection)) {
            throw new IllegalArgumentException("Some ItineraryInstructionCardinalDirection is not parsable (missing " + cardinalDirection + ")");
        }

        // Returns the same string unchanged; the check is its only effect.
        return cardinalDirection;
    }

    public static String toReadableString(Context context, String cardinalDirection) {
        String readableString;

        // Each of the eight values has its own label; a null direction throws NullPointerException
        // from the switch.
        switch (cardinalDirection) {
            case "North":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north);
                break;

            case "NorthEast":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north_east);
                break;

            case "East":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_east);
                break;

            case "SouthEast":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south_east);
                break;

            case "South":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south);
                break;

            case "SouthWest":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south_west);
                break;

            case "West":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_west);
                break;

            case "NorthWest":
                readableString = context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north_west);
                break;

            default:
                // Reached only by strings outside values().
                throw new IllegalArgumentException("Some ItineraryInstructionCardinalDirection is not readable (missing " + cardinalDirection + ")");
        }

        return readableString;
    }
}
