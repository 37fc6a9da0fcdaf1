/*
 * Loads itineraries by posting a JSON body built from the request to the computed-routes endpoint
 * over OkHttp. The request flags go into the query string, the request itself goes through a
 * payload type and Gson into the body, and the shared headers come from RequestBuilders. The call
 * is enqueued, so results arrive later on an OkHttp worker thread through the callback: a parsed
 * list on a successful status, otherwise a failure that carries the response when one exists. The
 * returned Call lets the caller cancel the request.
 */
package fr.nornetor.core.itinerary.webservices;

import com.google.gson.Gson;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryListPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryRequestPayload;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ItineraryClientOkHttp implements ItineraryClient {

    private OkHttpClient client;
    private NornetorApiUrlBuilder urlBuilder;


    public ItineraryClientOkHttp() {
        this(new OkHttpClient());
    }

    public ItineraryClientOkHttp(OkHttpClient client) {
        this(client, new NornetorApiUrlBuilder());
    }

    public ItineraryClientOkHttp(OkHttpClient client, NornetorApiUrlBuilder urlBuilder) {
        this.client = client;
        this.urlBuilder = urlBuilder;
    }

    @Override public Call loadItineraries(ItineraryRequest itineraryRequest, final ItineraryClientCallback<List<Itinerary>> callback) {

        // A null request is reported through the callback and no call is made, so null is returned
        // instead of a Call.
        if (itineraryRequest == null && callback != null) {
            callback.failure(null, new IllegalArgumentException("Parameter 'itineraryRequest' can not be null."));
            return null;
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        ItineraryRequestPayload payload = ItineraryRequestPayload.fromItineraryRequest(itineraryRequest);
        String json = gson.toJson(payload);

        // Each flag is sent as the text "true" or "false"; single_result inverts alternatives, so
        // asking for alternatives sends single_result=false.
        HttpUrl url = NornetorApiUrlBuilder.base()
                .addQueryParameter("geometry", "" + itineraryRequest.geometry)
                .addQueryParameter("instructions", "" + itineraryRequest.instructions)
                .addQueryParameter("elevations", "" + itineraryRequest.elevations)
                .addQueryParameter("single_result", "" + !itineraryRequest.alternatives)
                .build();

        Request request = RequestBuilders.common()
            .url(url)
            .post(RequestBody.create(JSON, json)).build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            // Transport errors such as no connection or a timeout arrive here with no response, so
            // failure gets null for it.
            @Override public void onFailure(Call request, IOException e) {
                if (callback != null) {
                    callback.failure(null, e);
                }
            }

            @Override public void onResponse(Call request, Response response) {

                if (response.isSuccessful()) {
                    try {
                        ItineraryListPayload resultPayload = ItineraryListPayload.fromOkHttpResponse(response);
                        List<Itinerary> itineraries = resultPayload.toItineraries();
                        if (callback != null) {
                            callback.success(itineraries);
                        }
                    } catch (IOException e) {
                        if (callback != null) {
                            // A successful status whose body can't be read into the payload is
                            // reported with the status code and message, keeping the read error as
                            // the cause.
                            callback.failure(response, new RuntimeException(response.code() + " : " + response.message(), e));
                        }
                    }
                } else {
                    if (callback != null) {
                        // Any status outside 200–299 builds the message from code and reason, for
                        // example "404 : Not Found".
                        callback.failure(response, new RuntimeException(response.code() + " : " + response.message()));
                    }
                }
            }
        });
        return call;
    }
}
