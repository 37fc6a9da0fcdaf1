/*
 * Holds the JSON array of itineraries returned by the server as a list of ItineraryPayload. It
 * builds that list from an OkHttp response with Gson, then turns each element into an Itinerary
 * model.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import com.google.gson.Gson;

import fr.nornetor.core.itinerary.Itinerary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ItineraryListPayload extends ArrayList<ItineraryPayload> {

    /**
     * Converts each element in list order, so result positions match payload positions; an empty
     * payload gives an empty list.
     */
    public List<Itinerary> toItineraries() {

        List<Itinerary> itineraryList = new ArrayList<>();

        int numItinerary = 0;
        for (ItineraryPayload itineraryPayload : this) {
            Itinerary itinerary = itineraryPayload.toItinerary();
            itineraryList.add(itinerary);
            numItinerary++;
        }

        return itineraryList;
    }

    @Override
    public String toString() {

        StringBuilder content = new StringBuilder();

        content.append("ItineraryListPayload{");
        for (ItineraryPayload itineraryPayload : this) {
            content.append(itineraryPayload.toString() + ", ");
        }
        content.append('}');

        return content.toString();
    }

    /**
     * Reads the whole response body as one string, which consumes the body, so the response cannot
     * be read again afterwards. Gson returns null for an empty body rather than an empty list.
     */
    public static ItineraryListPayload fromOkHttpResponse(Response response) throws IOException {
        String json = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(json, ItineraryListPayload.class);
    }
}
