/*
 * Turns a JSON array of saved itineraries into SavedItinerary objects. Each array element goes
 * through SavedItineraryPayload.fromJson, and the list keeps the array's order.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;

import java.util.ArrayList;
import java.util.List;

public class SavedItineraries {

    // Static Methods ---------------------------------------------------------------------------------------------------------------------------------

    public static List<SavedItinerary> fromJson(Context context, String json) {
        Gson gson = new Gson();
        List<SavedItinerary> savedItineraryList = new ArrayList<>();
        // Gson returns null when the input is null or empty. In that case a warning is logged and
        // an empty list is returned instead of null.
        JsonElement[] jsonList = gson.fromJson(json, JsonElement[].class);
        if (jsonList != null) {
            for (JsonElement jsonElement : jsonList) {
                SavedItinerary savedItinerary = SavedItineraryPayload.fromJson(jsonElement.toString());
                savedItineraryList.add(savedItinerary);
            }
        } else {
            Logs.warn(SavedItineraries.class, "No saved itineraries");
        }
        return savedItineraryList;
    }

}
