/*
 * Converts a table of string rows into ItineraryElevation objects tied to one section. Each row
 * holds distance from section start, elevation and index in the geometry.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

public class ItineraryElevationListPayloadUtils {

	public static List<ItineraryElevation> parse(String[][] elevationsPayload, ItinerarySection section) {
		List<ItineraryElevation> elevations = new ArrayList<ItineraryElevation>();

		if (elevationsPayload != null) {
			// Starting at 1 always drops the first row. A null table, or one with a single row,
			// gives an empty list rather than null.
			for (int numElevation = 1; numElevation < elevationsPayload.length; numElevation++) {
				String[] elevationGroup = elevationsPayload[numElevation];
				ItineraryElevation elevation = new ItineraryElevation();

				// Skip header rows that may appear in the payload
				if (!elevationGroup[0].contains("distanceFromSectionStart")) {
					// A non-numeric cell makes parseInt or parseDouble throw
					// NumberFormatException. It is not caught here, so the whole parse fails.
					elevation.distanceFromSectionStart = Integer.parseInt(elevationGroup[0]);
					elevation.elevation = Double.parseDouble(elevationGroup[1]);
					elevation.indexInGeometry = Integer.parseInt(elevationGroup[2]);
					elevation.section = section;
					elevations.add(elevation);
				}
			}
		}

		return elevations;
	}
}
