/*
 * Sorts ride set compositions by ascending orderAtob; both arguments must be non-null because
 * their fields are read directly.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.rides.RideSetComposition;

import java.util.Comparator;

public class RideSetCompositionComparator implements Comparator<RideSetComposition> {
	
	public RideSetCompositionComparator() {
		
	}

	@Override
	public int compare(RideSetComposition rideSet1, RideSetComposition rideSet2) {
		int i = 0;
		// Example: orderAtob 2 against 7 gives -1, so the first composition comes earlier.
		if (rideSet1.orderAtob > rideSet2.orderAtob) {
			i = 1;
		} else if (rideSet1.orderAtob == rideSet2.orderAtob) {
			i = 0;
		} else {
			i = -1;
		}
		return i;
	}
}
