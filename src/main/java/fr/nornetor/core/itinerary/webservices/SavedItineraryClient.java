/*
 * Contract for saving itineraries with waypoints, loading those tied to the user or to given route
 * ids, and removing one; each operation reports through a callback.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

public interface SavedItineraryClient {

    void save(String computedRouteId, String description, List<Waypoint> waypoints, NornetorCallback<SavedItinerary> callback);

    void loadUserRelated(NornetorCallback<List<SavedItinerary>> callback);

    void loadRideRelated(List<String> routeIds, NornetorCallback<List<SavedItinerary>> callback);

    void remove(SavedItinerary savedItinerary, NornetorCallback<SavedItinerary> callback);
}
