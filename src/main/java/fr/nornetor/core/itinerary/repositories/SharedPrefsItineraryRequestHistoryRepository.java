/*
 * Keeps the two most recent itinerary requests as one JSON list under a fixed preference key. add
 * reads the list through all, puts the request first, trims and writes it back, so the order is
 * most recent first.
 */
package fr.nornetor.core.itinerary.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.Prefs;
import fr.nornetor.core.itinerary.ItineraryRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsItineraryRequestHistoryRepository implements ItineraryRequestHistoryRepository {
    // ============================================
    // Members
    // ============================================

    public Context context;


    // ============================================
    // Constructors
    // ============================================

    public SharedPrefsItineraryRequestHistoryRepository(Context pContext) {
        context = pContext;
    }

    // ============================================
    // Public methods
    // ============================================

    public void add(ItineraryRequest pItineraryRequest) {
        List<ItineraryRequest> objects = all();
        // Matching uses ItineraryRequest's equals; an equal entry is removed so the request
        // appears once, at the front.
        if (objects.contains(pItineraryRequest)) {
            objects.remove(pItineraryRequest);
        }
        objects.add(0, pItineraryRequest);
        // Example: [A, B] plus C becomes [C, A, B], saved as [C, A]; [A, B] plus B becomes [B, A].
        List<ItineraryRequest> lastItems = objects.size() > 2 ? objects.subList(0, 2) : objects;
        Prefs.editObject(context, "search_history_itinerary_requests", lastItems);
    }

    public List<ItineraryRequest> all() {
        // The TypeToken keeps the element type so Gson builds ItineraryRequest objects rather than
        // maps.
        Type itineraryRequestListClass = new TypeToken<List<ItineraryRequest>>() {
        }.getType();
        List<ItineraryRequest> objects = Prefs.getObject(context, "search_history_itinerary_requests", itineraryRequestListClass);
        if (objects == null) {
            // With no stored history, a new empty list is returned that add can modify.
            objects = new ArrayList<>();
        }
        return objects;
    }
}
