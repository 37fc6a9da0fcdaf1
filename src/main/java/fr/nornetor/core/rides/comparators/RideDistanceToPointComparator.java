/*
 * Orders rides by ascending distance to a fixed point, placing null rides after non-null ones.
 */
package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;

import java.util.Comparator;

public class RideDistanceToPointComparator implements Comparator<Ride> {
	
	private GeoPoint geoPoint;
	
	public RideDistanceToPointComparator(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}

	@Override
	public int compare(Ride ride1, Ride ride2) {
		int i = 0;
		// With no point, every pair compares equal, so a stable sort keeps the input order;
		// distances 3.0 and 5.0 give -1, putting ride1 first.
		if (geoPoint != null) {
			if (ride1 == null) {
				i = 1;
			} else if (ride2 == null) {
				i = -1;
			} else {
				double d1 = ride1.distanceTo(geoPoint);
				double d2 = ride2.distanceTo(geoPoint);
				if (d1 > d2) {
					i = 1;
				} else if (d1 == d2) {
					i = 0;
				} else {
					i = -1;
				}
			}
		}
		
		return i;
	}
}
