/*
 * Contract for a history of itinerary requests: add records one, all returns those kept.
 */
package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.itinerary.ItineraryRequest;

import java.util.List;

public interface ItineraryRequestHistoryRepository {
    public void add(ItineraryRequest itineraryRequest);
    public List<ItineraryRequest> all();
}
