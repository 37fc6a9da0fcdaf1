/*
 * Turns saved-itinerary JSON into a SavedItinerary. Gson parses the JSON into this payload, and
 * the inherited toItinerary builds the itinerary. SavedItinerary.fromItinerary then receives that
 * itinerary, the extra fields, the inherited id and the raw JSON string.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;

public class SavedItineraryPayload extends ItineraryPayload {
	public String description;
	public SavedItineraryType type;
	public String computedRouteId;

	public static SavedItinerary fromJson(String json) {
		// Parse itinerary and waypoints
		SavedItineraryPayload payload = GsonBuilders.getInstance().fromJson(json, SavedItineraryPayload.class);
		// The raw json argument is passed along as well as the parsed fields.
		SavedItinerary savedItinerary = SavedItinerary.fromItinerary(payload.toItinerary(), payload.description, payload.type,
				payload.id, payload.computedRouteId, json);
		return savedItinerary;
	}
}
