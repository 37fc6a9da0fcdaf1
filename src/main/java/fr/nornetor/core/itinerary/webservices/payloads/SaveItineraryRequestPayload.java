/*
 * Plain request body holding a description, a waypoint list payload and the id of a computed
 * route.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

public class SaveItineraryRequestPayload {
	public String description;
	public ItineraryWaypointListPayload waypoints;
	public String computedRouteId;
}
