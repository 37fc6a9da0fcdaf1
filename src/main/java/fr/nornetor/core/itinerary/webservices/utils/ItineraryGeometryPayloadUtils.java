/*
 * A null or empty string returns null, not an empty list. Otherwise each pass of the loop reads
 * one latitude delta and one longitude delta and adds them to running sums, so every GeoPoint is
 * relative to the previous one.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

// Decodes an encoded polyline with a precision of 6 decimals
public class ItineraryGeometryPayloadUtils {

	public static List<GeoPoint> decode(String geometry) {
		if (Strings.isNullOrEmpty(geometry)) {
			return null;
		}

		List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		int index = 0, len = geometry.length();
		double lat = 0, lng = 0;

		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Each char minus 63 carries 5 data bits, lowest chunk first. A chunk of 0x20 or
				// more means another chunk follows.
				b = geometry.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit is the sign. A result of 3 gives ~1 = -2 and a result of 4 gives 2, and
			// dividing by 1E6 turns these into degrees.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lat += dlat / 1E6;
			shift = 0;
			result = 0;
			do {
				b = geometry.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng / 1E6;
			GeoPoint p = new GeoPoint(lat, lng);
			geoPoints.add(p);
		}

		return geoPoints;
	}

}
