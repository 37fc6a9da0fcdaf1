/*
 * A stored itinerary record, a DBFlow BaseModel, that keeps a summary (endpoints, total distance,
 * duration, type and description) next to the full itinerary as JSON text. fromItinerary builds a
 * record from a live Itinerary plus its JSON. getItinerary later rebuilds an Itinerary by parsing
 * that JSON with Gson into an ItineraryPayload and converting it.
 */
package fr.nornetor.core.itinerary;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryPayload;
import fr.nornetor.core.utils.Logs;

import java.lang.reflect.Type;

public class SavedItinerary extends BaseModel
{
    public String id;

    public SavedItineraryType type;

    public String description;

    public Waypoint start;

    public Waypoint end;

    public int distance;

    public int duration;

    public String computedRoutedId;

    public String itinerary_json;

    public SavedItinerary() {}

    public static SavedItinerary fromItinerary(Itinerary itinerary, String description, SavedItineraryType type, String savedItineraryId, String computedRoutedId, String json)
    {
        SavedItinerary saved = new SavedItinerary();
        saved.id = savedItineraryId;
        saved.computedRoutedId = computedRoutedId;
        saved.start = itinerary.getDeparture();
        saved.end = itinerary.getArrival();
        saved.description = description;
        // itinerary.distances must be set, otherwise reading total throws NullPointerException.
        saved.distance = itinerary.distances.total;
        saved.duration = itinerary.duration;
        saved.type = type;
        // The JSON is stored as given and is not checked against the fields copied above.
        saved.itinerary_json = json;
        return saved;
    }

    public Itinerary getItinerary(Context context)
    {
        Itinerary itinerary = null;
        // Any exception from parsing or conversion is caught here and logged with the raw JSON,
        // and the method then returns null. This includes a NullPointerException when the payload
        // is null, so callers must handle a null result.
        try {
            Type type = new TypeToken<ItineraryPayload>() {}.getType();
            ItineraryPayload itineraryPayload = new Gson().fromJson(this.itinerary_json, type);
            itinerary = itineraryPayload.toItinerary();
        } catch (Exception e) {
            Logs.error(this, "Json malformed : " + this.itinerary_json);
            e.printStackTrace();
        }

        return itinerary;
    }

    @Override
    public String toString()
    {
        return "SavedItinerary{" + "id='" + id + '\'' + ", type='" + type + '\'' + ", description='" + description + '\'' + ", start=" + start + ", end=" + end + ", distance=" + distance + ", duration=" + duration + ", computedRoutedId=" + computedRoutedId + ", itinerary_json='" + itinerary_json + '\'' + '}';
    }
}
