/*
 * Turns an ItineraryInstruction into a localized sentence built from Android string resources.
 * There are two entry families: one for cardinal-direction phrasing and one for maneuver phrasing.
 * Each family has an HTML variant, which bolds the inserted values, and a plain variant, and both
 * variants share a private worker selected by a withHtml flag. Resource templates carry the
 * placeholders [ORIENTATION], [ON] and [SHARED_BIKE], which are replaced in turn, and the road
 * name is appended once [ON] is resolved. When an instruction has no cardinal direction, the
 * cardinal path falls back to the maneuver path.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.R;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.utils.Strings;

public class ItineraryInstructionUtils {

    public static String toReadableCardinalDirectionHtmlString(Context context, ItineraryInstruction instruction) {
        return readableCardinalDirectionString(context, instruction, true);
    }

    public static String toReadableCardinalDirectionString(Context context, ItineraryInstruction instruction) {
        return readableCardinalDirectionString(context, instruction, false);
    }

    /**
     * Takes the gv_navigation_take_orientation template and replaces [ORIENTATION] with the
     * readable direction, wrapped in <b> tags when withHtml is true. If getRoadName returns a
     * non-empty name, [ON] becomes the gv_navigation_on text and the name is appended after a
     * space. Otherwise [ON] is deleted. Plain text keeps hyphens in the road name here, whereas
     * addStreet turns them into spaces.
     */
    private static String readableCardinalDirectionString(Context context, ItineraryInstruction instruction, boolean withHtml) {
        String readableDirection;

        // Get road name
        String roadName = getRoadName(context, instruction);

        // Get cardinal direction string
        readableDirection = context.getString(R.string.gv_navigation_take_orientation);
        if (instruction.cardinalDirection != null) {
            readableDirection = readableDirection.replace("[ORIENTATION]", (withHtml ? "<b>" : "")
                    + ItineraryInstructionCardinalDirectionUtils.toReadableString(context, instruction.cardinalDirection)  + (withHtml ? "</b>" : ""));

            // Append road name
            if (!Strings.isNullOrEmpty(roadName)) {
                readableDirection = readableDirection.replace("[ON]", context.getString(R.string.gv_navigation_on));
                readableDirection = readableDirection + (withHtml ? " <b>" : " ") + roadName + (withHtml ? "</b>" : "");
            } else {
                readableDirection = readableDirection.replace("[ON]", "");
            }
        }
        // Cardinal direction not defined
        else {
            // No cardinal direction: the maneuver sentence is returned instead. It resolves [ON]
            // and the road name on its own, so nothing more is done here.
            readableDirection = readableString(context, instruction, withHtml);
        }


        return readableDirection;
    }

    public static String toReadableHtmlString(Context context, ItineraryInstruction instruction) {
        return readableString(context, instruction, true);
    }

    public static String toReadableString(Context context, ItineraryInstruction instruction) {
        return readableString(context, instruction, false);
    }

    /**
     * Starts from "" and has no default arm. LEAVE_AGAINST_ALLOWED_DIRECTION, ENTER_ROUND_ABOUT,
     * LEAVE_ROUND_ABOUT, STAY_ON_ROUND_ABOUT and START_AT_END_OF_STREET therefore produce an empty
     * string. That string then passes through addStreet unchanged, because it has no [ON] to
     * replace. A null type throws NullPointerException from the switch.
     */
    private static String readableString(Context context, ItineraryInstruction instruction, boolean withHtml) {
        String readableDirection = "";

        switch (instruction.type) {
            case "CROSSING":
                readableDirection = context.getString(R.string.gv_navigation_crossing);
                break;

            case "ELEVATOR":
                readableDirection = context.getString(R.string.gv_navigation_elevator);
                break;

            case "ENTER_AGAINST_ALLOWED_DIRECTION":
                readableDirection = context.getString(R.string.gv_navigation_enter_against_allowed_direction);
                break;

            case "GO_STRAIGHT":
                readableDirection = context.getString(R.string.gv_navigation_go_straight);
                break;

            case "HEAD_ON":
                // HEAD_ON uses the same text as GO_STRAIGHT. However, addStreet's straight-forward
                // wording for an empty road name is chosen only for GO_STRAIGHT.
                readableDirection = context.getString(R.string.gv_navigation_go_straight);
                break;

            case "ROUND_ABOUT_EXIT_1":
                // getQuantityString takes the quantity, which selects the locale's plural form,
                // and then a format argument. Both are the exit number. For example, EXIT_3 picks
                // the plural form for 3 and formats it with 3.
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 1, 1);
                break;

            case "ROUND_ABOUT_EXIT_2":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 2, 2);
                break;

            case "ROUND_ABOUT_EXIT_3":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 3, 3);
                break;

            case "ROUND_ABOUT_EXIT_4":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 4, 4);
                break;

            case "ROUND_ABOUT_EXIT_5":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 5, 5);
                break;

            case "ROUND_ABOUT_EXIT_6":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 6, 6);
                break;

            case "ROUND_ABOUT_EXIT_7":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 7, 7);
                break;

            case "ROUND_ABOUT_EXIT_8":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 8, 8);
                break;

            case "ROUND_ABOUT_EXIT_9":
                readableDirection = context.getResources().getQuantityString(R.plurals.gv_navigation_round_about_exit, 9, 9);
                break;

            case "TAKE_SHARED_BIKE":
                readableDirection = context.getString(R.string.gv_navigation_shared_bike_take);
                if (withHtml) {
                    // HTML output bolds the bike-sharing system name. The plain form below puts in
                    // an empty string when the name is null. Both forms read instruction.section,
                    // so it must be non-null for shared-bike instructions.
                    readableDirection = readableDirection.replace("[SHARED_BIKE]", "<b>" + instruction.section.bikeSharingSystemName + "</b>");
                } else {
                    readableDirection = readableDirection.replace("[SHARED_BIKE]", instruction.section.bikeSharingSystemName != null ? instruction.section.bikeSharingSystemName : "");
                }
                break;

            case "DROP_SHARED_BIKE":
                readableDirection = context.getString(R.string.gv_navigation_shared_bike_drop);
                if (withHtml) {
                    readableDirection = readableDirection.replace("[SHARED_BIKE]", "<b>" + instruction.section.bikeSharingSystemName + "</b>");
                } else {
                    readableDirection = readableDirection.replace("[SHARED_BIKE]", instruction.section.bikeSharingSystemName != null ? instruction.section.bikeSharingSystemName : "");
                }
                break;

            case "TAKE_PUBLIC_TRANSPORT":
                readableDirection = context.getString(R.string.gv_navigation_public_transport_take);
                break;

            case "LEAVE_PUBLIC_TRANSPORT":
                readableDirection = context.getString(R.string.gv_navigation_public_transport_leave);
                break;

            case "TURN_LEFT":
                readableDirection = context.getString(R.string.gv_navigation_turn_left);
                break;

            case "TURN_SHARP_LEFT":
                readableDirection = context.getString(R.string.gv_navigation_turn_sharp_left);
                break;

            case "TURN_SLIGHT_LEFT":
                readableDirection = context.getString(R.string.gv_navigation_turn_slight_left);
                break;

            case "TURN_RIGHT":
                readableDirection = context.getString(R.string.gv_navigation_turn_right);
                break;

            case "TURN_SHARP_RIGHT":
                readableDirection = context.getString(R.string.gv_navigation_turn_sharp_right);
                break;

            case "TURN_SLIGHT_RIGHT":
                readableDirection = context.getString(R.string.gv_navigation_turn_slight_right);
                break;

            case "U_TURN":
                readableDirection = context.getString(R.string.gv_navigation_u_turn);
                break;

            case "UNKNOWN":
                readableDirection = context.getString(R.string.gv_navigation_unknown_direction);
                break;

            case "REACHED_THE_STATION":
                readableDirection = context.getString(R.string.gv_navigation_reached_destination_station);
                break;

            case "REACHED_YOUR_DESTINATION":
                readableDirection = context.getString(R.string.gv_navigation_reached_destination);
                break;

            case "REACH_VIA_LOCATION":
                readableDirection = context.getString(R.string.gv_navigation_reach_via_location);
                break;
        }

        // Add street
        readableDirection = addStreet(context, instruction, readableDirection, withHtml);

        return readableDirection;
    }

    /**
     * The road name is added only when the template contains [ON]; a template without it drops the
     * name. With a name, [ON] becomes gv_navigation_on and the name follows after a space. HTML
     * output bolds the name, while plain text turns hyphens into spaces, so "A-B" becomes "A B".
     * With no name, GO_STRAIGHT gets the straight-forward text in place of [ON], and every other
     * type simply has [ON] removed.
     */
    private static String addStreet(Context context, ItineraryInstruction instruction, String instructionReadableString, boolean withHtml) {
        String roadName = getRoadName(context, instruction);

        // Add road name
        if (!Strings.isNullOrEmpty(roadName)) {
            if (instructionReadableString.contains("[ON]")) {
                instructionReadableString = instructionReadableString.replace("[ON]", context.getString(R.string.gv_navigation_on));
                instructionReadableString = instructionReadableString + " " + (withHtml ? "<b>" + roadName + "</b>" : roadName.replace("-", " "));
            }
        } else if (instruction.type.equals("GO_STRAIGHT")) {
            instructionReadableString = instructionReadableString.replace("[ON]", context.getString(R.string.gv_navigation_straight_forward));
        } else {
            instructionReadableString = instructionReadableString.replace("[ON]", "");
        }

        return instructionReadableString;
    }


    /**
     * Returns instruction.roadName when it is non-empty. When the name is null or empty and the
     * road type is one of the ten listed (cycleway through steps), it returns the readable
     * road-type text instead. For any other road type it returns the null or empty name as it is.
     * roadType is only read when the name is null or empty, because && short-circuits, and then it
     * must be non-null since equals is called on it.
     */
    public static String getRoadName(Context context, ItineraryInstruction instruction) {
        String roadName = instruction.roadName;

        // Set road type if bike way and road name empty
        if (Strings.isNullOrEmpty(roadName) &&
                (instruction.roadType.equals("CYCLEWAY") ||
                        instruction.roadType.equals("LANE") ||
                        instruction.roadType.equals("GREENWAY") ||
                        instruction.roadType.equals("OPPOSITE") ||
                        instruction.roadType.equals("SHAREBUSWAY") ||
                        instruction.roadType.equals("PEDESTRIAN") ||
                        instruction.roadType.equals("FOOTWAY") ||
                        instruction.roadType.equals("LIVINGSTREET") ||
                        instruction.roadType.equals("ZONE30") ||
                        instruction.roadType.equals("STEPS"))) {
            roadName = ItineraryInstructionRoadTypeUtils.toReadableString(context, instruction.roadType);
        }

        return roadName;
    }
}
