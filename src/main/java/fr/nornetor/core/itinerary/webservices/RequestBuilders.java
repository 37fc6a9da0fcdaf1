/*
 * Starts each API request with the key from NornetorSdk.getApiKey(), a Source header of Android
 * and a JSON Accept header.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.NornetorSdk;

import okhttp3.Request;

public class RequestBuilders {
	static Request.Builder common() {
		return new Request.Builder()
				.addHeader("Api-Key", NornetorSdk.getApiKey())
				.addHeader("Source", "Android")
				.addHeader("Accept", "application/json");
	}
}
