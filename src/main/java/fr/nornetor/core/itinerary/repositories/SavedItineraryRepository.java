/*
 * Contract for stored itineraries: lookup and removal by id, user favorites, matching a computed
 * route, and clearing user or ride entries.
 */
package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

public interface SavedItineraryRepository {

    SavedItinerary get(String id);

    void add(SavedItinerary savedItinerary);

    void remove(String id);

    boolean isEmpty();

    List<SavedItinerary> getAllFavorites();

    SavedItinerary recognize(String computedRouteId);

    void clearUserRelated();

    void clearRideRelated();
}
