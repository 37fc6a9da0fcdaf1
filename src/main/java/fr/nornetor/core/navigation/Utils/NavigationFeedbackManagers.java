/*
 * Maps a speed to a distance threshold that grows in five steps; for example, a speed of 12 is
 * below 15 and gives 35.
 */
package fr.nornetor.core.navigation.Utils;

public class NavigationFeedbackManagers {

    public static int getMetersBeforeLastDirectionFeedback(double speed) {
        if (speed < 5) {
            return 20;
        } else if (speed < 10) {
            return 27;
        } else if (speed < 15) {
            return 35;
        } else if (speed < 20) {
            return 45;
        } else {
            return 55;
        }
    }
}
