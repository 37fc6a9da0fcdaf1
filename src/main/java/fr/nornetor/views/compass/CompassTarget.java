/*
 * Holds one compass marker: a fixed position and distance-label flag, plus a screen bearing and a
 * distance text that the compass view rewrites as location and heading change.
 */
package fr.nornetor.views.compass;

import fr.nornetor.core.engine.GeoPoint;

public class CompassTarget {

	public final GeoPoint geoPoint;
	public final boolean showDistance;
	public double bearing;
	public String distanceText;

	public CompassTarget(GeoPoint geoPoint, boolean showDistance) {
		this.geoPoint = geoPoint;
		this.showDistance = showDistance;
		this.distanceText = null;
		this.bearing = 0;
	}
}
