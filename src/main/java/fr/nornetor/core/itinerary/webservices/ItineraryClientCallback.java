/*
 * Receives either a parsed result or a failure with an optional HTTP response.
 */
package fr.nornetor.core.itinerary.webservices;

import okhttp3.Response;

public interface ItineraryClientCallback<T> {

	void success(T result);

	void failure(Response response, Throwable exception);
}
