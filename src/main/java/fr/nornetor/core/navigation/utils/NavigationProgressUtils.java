/*
 * Estimates a speed from a history of navigation progress snapshots, oldest first. It sums the
 * distances between consecutive snapped locations and divides by the time between the first and
 * last snapshot.
 */
package fr.nornetor.core.navigation.utils;

import fr.nornetor.core.navigation.NavigationProgress;

import java.util.LinkedList;

public class NavigationProgressUtils {

    public static double calculateSpeed(LinkedList<NavigationProgress> lastProgresses) {
        double speed;
        // Fewer than two snapshots give no time span, so the speed is zero.
        if (lastProgresses.size() < 2) {
            speed = 0;
        } else {
            double distance = 0.0;
            // Only adjacent pairs are summed, so the list must be in time order.
            for (int numHistory = 1; numHistory < lastProgresses.size(); numHistory++) {
                NavigationProgress previous = lastProgresses.get(numHistory - 1);
                NavigationProgress current = lastProgresses.get(numHistory);
                distance += Math.abs(previous.snappedLocation.distanceTo(current.snappedLocation));
            }
            distance = distance / 1000.0;

            NavigationProgress mostOld = lastProgresses.getFirst();
            NavigationProgress mostRecent = lastProgresses.getLast();
            // Example: 2000 summed becomes 2 after the division above; created times 360000 apart
            // give 360000 / 1000 / 3600 = 0.1, so the speed is 20.
            double time = (Math.abs((double) mostRecent.created.getTime() - mostOld.created.getTime()) / 1000.0) / 3600.0;
            // Zero distance or zero time returns zero instead of dividing by zero.
            if (distance == 0.0 || time == 0.0) {
                speed = 0;
            } else {
                speed = distance / time;
                if (Double.isNaN(speed)) {
                    speed = 0.0;
                }
            }
        }
        return speed;
    }
}
