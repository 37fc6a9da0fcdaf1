/*
 * Contract for loading candidate itineraries for a request; the returned call is live while the
 * callback later gets the outcome.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;

import java.util.List;

import okhttp3.Call;

public interface ItineraryClient {

	Call loadItineraries(ItineraryRequest itineraryRequest, ItineraryClientCallback<List<Itinerary>> callback);
}
