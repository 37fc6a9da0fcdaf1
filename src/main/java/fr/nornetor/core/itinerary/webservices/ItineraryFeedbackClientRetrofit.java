/*
 * Sends itinerary feedback reports through Retrofit and delivers the outcome either to a supplied
 * callback or, when none is given, as success or failure events on the app bus. The route id is
 * checked first; the id, description and email are then copied into a payload and posted
 * asynchronously. Status and conversion handling sit in CommonRetrofitCallback, which is given the
 * inner callback built below.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;
import fr.nornetor.core.itinerary.webservices.events.SendItineraryFeedbackFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.SendItineraryFeedbackSuccessEvent;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryFeedbackPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Retrofit;

public class ItineraryFeedbackClientRetrofit implements ItineraryFeedbackClient {

    private Context context;
    private AppBus bus;
    private ItineraryFeedbackContract client;

    /**
     * Builds the Retrofit implementation of the feedback contract once, at construction.
     */
    public ItineraryFeedbackClientRetrofit(Context context, AppBus bus, Retrofit restAdapter) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ItineraryFeedbackContract.class);
    }

    @Override
    public void sendItineraryFeedback(String computedRouteId, final String description, final String user_email, final NornetorCallback<ItineraryFeedback> callback) {
        Logs.info(this, "computedRouteId:" + computedRouteId + ", description:" + description);


        // A null or empty route id fails at once as a bad request, with no network call, and is
        // reported the same way as a server failure.
        if (Strings.isNullOrEmpty(computedRouteId)) {

            Logs.error(this, "itinerary_json is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new SendItineraryFeedbackFailedEvent(failure));
            }
            return;
        }


        // Description and email are copied without any checks.
        ItineraryFeedbackPayload requestPayload = new ItineraryFeedbackPayload();

        requestPayload.computed_route_id = computedRouteId;
        requestPayload.description = description;
        requestPayload.email = user_email;

        client.sendItineraryFeedback(requestPayload).enqueue(new CommonRetrofitCallback<ItineraryFeedbackPayload>(context, new NornetorCallback<ItineraryFeedbackPayload>() {

            @Override public void onSuccess(ItineraryFeedbackPayload payload) {
                // The server's reply payload is converted to the domain type before delivery.
                ItineraryFeedback itineraryFeedback = payload.toItineraryFeedback();

                if (callback != null) {
                    callback.onSuccess(itineraryFeedback);
                } else {
                    bus.post(new SendItineraryFeedbackSuccessEvent(itineraryFeedback));
                }
            }

            @Override public void onFailure(ClientFailure failure) {

                if (callback != null) {
                    callback.onFailure(failure);
                } else {
                    bus.post(new SendItineraryFeedbackFailedEvent(failure));
                }
            }
        }));
    }
}
