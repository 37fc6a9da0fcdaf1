/*
 * Instruction types are handled as plain strings, and this class is the single place that knows
 * them. It keeps the list of accepted type names and checks incoming names against it. It also
 * picks out the nine numbered roundabout-exit types and reads their exit number. Finally it maps
 * each type to a drawable resource id, in one of three variants: in-app, notification and watch
 * notification. The three public drawable methods all call one private switch with two flags, and
 * any type without its own arm gets the transparent shape.
 */
package fr.nornetor.core.itinerary.utils;

import fr.nornetor.core.R;

import java.util.Arrays;
import java.util.List;

public class ItineraryInstructionTypeUtils {

    // List all values as strings
    static List<String> values;
    /**
     * Builds the list on the first call and returns that same instance on every later call.
     * fromString tests membership against it, so a type left out of this list is rejected there
     * even if other switches in this package handle it.
     */
    public static List<String> values() {
        if (values == null) {
            values = Arrays.asList(
                    "CROSSING",
                    "ELEVATOR",
                    "ENTER_AGAINST_ALLOWED_DIRECTION",
                    "LEAVE_AGAINST_ALLOWED_DIRECTION",
                    "GO_STRAIGHT",
                    "HEAD_ON",
                    "ENTER_ROUND_ABOUT",
                    "LEAVE_ROUND_ABOUT",
                    "STAY_ON_ROUND_ABOUT",
                    "ROUND_ABOUT_EXIT_1",
                    "ROUND_ABOUT_EXIT_2",
                    "ROUND_ABOUT_EXIT_3",
                    "ROUND_ABOUT_EXIT_4",
                    "ROUND_ABOUT_EXIT_5",
                    "ROUND_ABOUT_EXIT_6",
                    "ROUND_ABOUT_EXIT_7",
                    "ROUND_ABOUT_EXIT_8",
                    "ROUND_ABOUT_EXIT_9",
                    "START_AT_END_OF_STREET",
                    "TAKE_SHARED_BIKE",
                    "DROP_SHARED_BIKE",
                    "TAKE_PUBLIC_TRANSPORT",
                    "LEAVE_PUBLIC_TRANSPORT",
                    "TURN_SHARP_LEFT",
                    "TURN_LEFT",
                    "TURN_SLIGHT_LEFT",
                    "TURN_SLIGHT_RIGHT",
                    "TURN_RIGHT",
                    "TURN_SHARP_RIGHT",
                    "REACHED_THE_STATION",
                    "REACHED_YOUR_DESTINATION",
                    "REACH_VIA_LOCATION",
                    "U_TURN",
                    "UNKNOWN");
        }

        return values;
    }

    /**
     * Returns true only for ROUND_ABOUT_EXIT_1 to ROUND_ABOUT_EXIT_9. ENTER_ROUND_ABOUT,
     * LEAVE_ROUND_ABOUT and STAY_ON_ROUND_ABOUT give false. It agrees with
     * getRoundAboutExitNumber: true exactly when that method returns a non-zero number. A null
     * argument throws NullPointerException from the string switch.
     */
    public static boolean isRoundAbout(String instructionType) {
        boolean isRoundAbout = true;

        switch (instructionType) {
            case "ROUND_ABOUT_EXIT_1":
            case "ROUND_ABOUT_EXIT_2":
            case "ROUND_ABOUT_EXIT_3":
            case "ROUND_ABOUT_EXIT_4":
            case "ROUND_ABOUT_EXIT_5":
            case "ROUND_ABOUT_EXIT_6":
            case "ROUND_ABOUT_EXIT_7":
            case "ROUND_ABOUT_EXIT_8":
            case "ROUND_ABOUT_EXIT_9":
                isRoundAbout = true;
                break;
            default:
                isRoundAbout = false;
                break;
        }

        return isRoundAbout;
    }

    /**
     * Reads the exit number from the type, so "ROUND_ABOUT_EXIT_4" gives 4. Every other known or
     * unknown type gives 0. The result therefore ranges from 0 to 9, and 0 means "not a numbered
     * exit".
     */
    public static int getRoundAboutExitNumber(String instructionType) {
        int exitNumber;

        switch (instructionType) {
            case "ROUND_ABOUT_EXIT_1":
                exitNumber = 1;
                break;

            case "ROUND_ABOUT_EXIT_2":
                exitNumber = 2;
                break;

            case "ROUND_ABOUT_EXIT_3":
                exitNumber = 3;
                break;

            case "ROUND_ABOUT_EXIT_4":
                exitNumber = 4;
                break;

            case "ROUND_ABOUT_EXIT_5":
                exitNumber = 5;
                break;

            case "ROUND_ABOUT_EXIT_6":
                exitNumber = 6;
                break;

            case "ROUND_ABOUT_EXIT_7":
                exitNumber = 7;
                break;

            case "ROUND_ABOUT_EXIT_8":
                exitNumber = 8;
                break;

            case "ROUND_ABOUT_EXIT_9":
                exitNumber = 9;
                break;

            // 0 is the sentinel for non-exit types. The caller must check for it before treating
            // the value as an exit count.
            default:
                exitNumber = 0;
                break;
        }

        return exitNumber;
    }

    // Check that a string is a known type, throw if not
    public static String fromString(String type) {
        // The check uses List.contains, which compares with equals, so matching is case-sensitive:
        // "turn_left" throws. A null type is not in the list, so it also throws, with "missing
        // null" in the message.
        if (!values().contains(type)) {
            throw new IllegalArgumentException("Some ItineraryInstructionType is not parsable (missing " + type + ")");
        }

        // Returns the argument unchanged once it is validated. No normalisation or copy is made.
        return type;
    }

    /**
     * In-app icon: both flags are false, so every arm keeps its first assignment.
     */
    public static int getResourceDrawable(String instructionType) {
        return getResourceDrawable(instructionType, false, false);
    }

    /**
     * Both flags are true. The watch flag is only read inside the notification branch, so it takes
     * effect only when the notification flag is also true.
     */
    public static int getResourceDrawableForWatchNotification(String instructionType) {
        return getResourceDrawable(instructionType, true, true);
    }

    /**
     * Notification icon without the watch variant: notification flag true, watch flag false.
     */
    public static int getResourceDrawableForNotification(String instructionType) {
        return getResourceDrawable(instructionType, true, false);
    }

    /**
     * Each arm first sets the in-app drawable. If isForNotification is true it overrides that with
     * the notification drawable, and if isForWatch is also true it overrides again with the watch
     * drawable. So (false, true) still yields the in-app icon. For example, TURN_LEFT with (true,
     * false) gives the left_notif drawable. CROSSING, ELEVATOR, ENTER_AGAINST_ALLOWED_DIRECTION,
     * ENTER/LEAVE/STAY roundabout, START_AT_END_OF_STREET and the public-transport types have no
     * arm and fall to default.
     */
    private static int getResourceDrawable(String instructionType, boolean isForNotification, boolean isForWatch) {
        int resourceDrawable;

        switch (instructionType) {
            case "LEAVE_AGAINST_ALLOWED_DIRECTION":
            case "GO_STRAIGHT":
            case "HEAD_ON":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_go_straight;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_go_straight_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_go_straight_notif_watch;
                    }
                }
                break;

            case "ROUND_ABOUT_EXIT_1":
            case "ROUND_ABOUT_EXIT_2":
            case "ROUND_ABOUT_EXIT_3":
            case "ROUND_ABOUT_EXIT_4":
            case "ROUND_ABOUT_EXIT_5":
            case "ROUND_ABOUT_EXIT_6":
            case "ROUND_ABOUT_EXIT_7":
            case "ROUND_ABOUT_EXIT_8":
            case "ROUND_ABOUT_EXIT_9":
                // All nine exits share one roundabout icon. The exit number is not part of the
                // image; callers get it from getRoundAboutExitNumber or from the instruction text.
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_roundabout;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_roundabout_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_roundabout_notif_watch;
                    }
                }
                break;

            case "TAKE_SHARED_BIKE":
            case "DROP_SHARED_BIKE":
                // Taking and dropping a shared bike use the same drawable in all three contexts,
                // so the flags do not change the result here.
                resourceDrawable = R.drawable.gv_ic_biketype_shared;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_biketype_shared;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_biketype_shared;
                    }
                }
                break;


            case "REACHED_THE_STATION":
            case "REACHED_YOUR_DESTINATION":
            case "REACH_VIA_LOCATION":
                // Arrival types show the arrival icon in-app. The notification and watch contexts
                // reuse the go-straight notification drawables.
                resourceDrawable = R.drawable.gv_ic_itinerary_arrival;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_go_straight_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_go_straight_notif_watch;
                    }
                }
                break;

            case "TURN_LEFT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_notif_watch;
                    }
                }
                break;

            case "TURN_SHARP_LEFT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_sharp;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_sharp_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_sharp_notif_watch;
                    }
                }
                break;

            case "TURN_SLIGHT_LEFT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_light;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_light_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_left_light_notif_watch;
                    }
                }
                break;

            case "TURN_RIGHT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_notif_watch;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_notif_watch;
                    }
                }
                break;

            case "TURN_SHARP_RIGHT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_sharp;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_sharp_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_sharp_notif_watch;
                    }
                }
                break;

            case "TURN_SLIGHT_RIGHT":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_light;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_light_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_right_light_notif_watch;
                    }
                }
                break;

            case "U_TURN":
                resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_uturn;
                if (isForNotification) {
                    resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_uturn_notif;
                    if (isForWatch) {
                        resourceDrawable = R.drawable.gv_ic_instruction_type_arrow_uturn_notif_watch;
                    }
                }
                break;

            case "UNKNOWN":
                // UNKNOWN is transparent in every context and ignores both flags, just like
                // unlisted types.
                resourceDrawable = R.drawable.gv_shape_transparent;
                break;

            default:
                // Unlisted types get a transparent shape rather than an exception. A null type
                // still throws NullPointerException from the switch.
                resourceDrawable = R.drawable.gv_shape_transparent;
                break;
        }

        return resourceDrawable;
    }
}
