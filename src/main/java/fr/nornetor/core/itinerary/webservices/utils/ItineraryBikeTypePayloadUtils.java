/*
 * Maps bike types in both directions. A payload "BSS" in any case becomes "SHARED", and anything
 * else, null or empty included, becomes "REGULAR". An exact "SHARED" becomes "BSS" and anything
 * else becomes "TRADITIONAL".
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.utils.Strings;

public class ItineraryBikeTypePayloadUtils {

	public static String fromPayload(String bikeType) {
		if (Strings.isNullOrEmpty(bikeType)) {
			return "REGULAR";
		} else if (bikeType.compareToIgnoreCase("BSS") == 0) {
			return "SHARED";
		} else {
			return "REGULAR";
		}
	}

	public static String toPayload(String bikeType) {
		if (bikeType != null && bikeType.equals("SHARED")) {
			return "BSS";
		} else {
			return "TRADITIONAL";
		}
	}

}
