/*
 * Sorts ride steps by ascending order value, so step 1 precedes step 2; equal orders compare as 0,
 * and null steps are not accepted.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideStep;

import java.util.Comparator;

public class RideStepComparator implements Comparator<RideStep> {

	@Override
	public int compare(RideStep rideStep1, RideStep rideStep2) {
		int i = 0;
		if (rideStep1.order > rideStep2.order) {
			i = 1;
		} else if (rideStep1.order == rideStep2.order) {
			i = 0;
		} else {
			i = -1;
		}
		return i;
	}
}
