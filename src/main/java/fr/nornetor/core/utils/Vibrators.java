/*
 * Builds vibration patterns that encode navigation turns and plays them through the system
 * Vibrator service. Each pattern alternates off and on durations in milliseconds, starting with a
 * delay.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.os.Vibrator;

import fr.nornetor.core.navigation.NavigationProgress;

public class Vibrators {

    public static long[] getNavigationDirectionPattern(final NavigationProgress state) {
        long[] pattern;
        switch (state.currentInstruction.type) {
            case "GO_STRAIGHT":
            case "ENTER_AGAINST_ALLOWED_DIRECTION":
            case "LEAVE_AGAINST_ALLOWED_DIRECTION":
            case "HEAD_ON":
            case "U_TURN":
                // Waits 100 ms, then gives two 450 ms pulses with 300 ms between them. Left turns
                // add three 150 ms pulses after a long one, right turns add one, and unknown types
                // get three short pulses.
                pattern = new long[]{100, 450, 300, 450, 100};
                break;
            case "TURN_LEFT":
            case "TURN_SHARP_LEFT":
            case "TURN_SLIGHT_LEFT":
                pattern = new long[]{100, 450, 300, 150, 100, 150, 100, 150, 100};
                break;
            case "TURN_RIGHT":
            case "TURN_SHARP_RIGHT":
            case "TURN_SLIGHT_RIGHT":
                pattern = new long[]{100, 450, 300, 150, 100};
                break;
            default:
                pattern = new long[]{100, 150, 100, 150, 100, 150, 100};
                break;
        }
        return pattern;
    }

    public static long[] getDefault() {
        return new long[]{100, 150, 100, 150, 100, 150, 100};
    }

    public static void vibrateShort(Context context){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(150);
    }

    public static void vibrateWithPattern(Context context, long[] pattern){
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once, with no looping.
        v.vibrate(pattern, -1);
    }


}
