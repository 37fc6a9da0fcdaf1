/*
 * Manages saved itineraries on the server through Retrofit and mirrors each result into a local
 * SavedItineraryRepository. Saving first fills in missing waypoint titles by reverse geocoding,
 * using a semaphore to count pending lookups, and joins them before posting the itinerary. Loading
 * replaces the user-related or ride-related entries in the repository with the server's list, and
 * removal deletes the local entry once the server confirms. Results go to the supplied callback
 * or, for save and the loads when none is given, as events on the app bus.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItinerariesFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItinerariesSuccessEvent;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItineraryFailedEvent;
import fr.nornetor.core.itinerary.webservices.events.GetSavedItinerarySuccessEvent;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryWaypointListPayload;
import fr.nornetor.core.itinerary.webservices.payloads.ItineraryWaypointPayload;
import fr.nornetor.core.itinerary.webservices.payloads.SaveItineraryRequestPayload;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.SavedItineraries;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Semaphore;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class SavedItineraryClientRetrofit implements SavedItineraryClient {

	protected Context context;
	protected AppBus bus;
	protected SavedItineraryContract client;
	protected ReverseGeocodingClient reverseGeocodingClient;
	protected Retrofit restAdapter;
	protected SavedItineraryRepository savedItineraryRepository;

	/**
	 * The contract implementation is created once from the given Retrofit instance.
	 */
	public SavedItineraryClientRetrofit(Context context,
										AppBus bus,
										Retrofit restAdapter,
										SavedItineraryRepository savedItineraryRepository,
										ReverseGeocodingClient reverseGeocodingClient){
		this.context = context;
		this.bus = bus;
		this.client = restAdapter.create(SavedItineraryContract.class);
		this.restAdapter = restAdapter;
		this.reverseGeocodingClient = reverseGeocodingClient;
		this.savedItineraryRepository = savedItineraryRepository;
	}

	@Override
	public void save(final String computedRouteId,
					 final String description,
					 final List<Waypoint> waypoints,
					 final NornetorCallback<SavedItinerary> callback){
		Logs.method(this, "computedRouteId: " + computedRouteId);
		Logs.debug(this, String.valueOf(waypoints));
		// One permit per waypoint that may need reverse geocoding
		final Semaphore locks = new Semaphore(waypoints.size(), true);
		// Set when any waypoint needs a lookup; saving is then left to the lookup callbacks
		// instead of this method.
		boolean needReverseGeocoding = false;
		for (final Waypoint waypoint : waypoints){
			if (Strings.isNullOrEmpty(waypoint.title)){
				try {
					// Taking a permit marks one lookup as pending; with one permit per waypoint,
					// these acquires never need to wait.
					locks.acquire();
					needReverseGeocoding = true;
					Logs.debug(this, "need for geocoding");
					// The lookup result becomes the waypoint title; the list is shared with the
					// callbacks, so the later save sees the filled titles.
					reverseGeocodingClient.reverseGeocode(waypoint.latitude, waypoint.longitude, new NornetorCallback<GeoAddress>() {
						@Override
						public void onSuccess(GeoAddress geoAddress) {
							// A null address leaves the title unset but the lookup still counts as
							// done.
							if ( geoAddress != null ){
								waypoint.title = geoAddress.address;
							}
							locks.release();
							joinGeocodings(locks, computedRouteId, description, waypoints, callback);
						}

						@Override
						public void onFailure(ClientFailure failure) {
							// A failed lookup still returns its permit so the save isn't held
							// back; the waypoint keeps its empty title.
							locks.release();
							joinGeocodings(locks, computedRouteId, description, waypoints, callback);
						}
					});
				} catch (InterruptedException e){
					e.printStackTrace();
					joinGeocodings(locks, computedRouteId, description, waypoints, callback);
				}
			}
		}
		// With no untitled waypoints, including an empty list, no permit is taken and the save is
		// posted at once.
		if (!needReverseGeocoding){
			Logs.debug(this, "No need for geocoding");
			saveWithRealAddresses(computedRouteId, description, waypoints, callback);
		}
	}

	/**
	 * Saves once all permits are back, meaning no lookup is pending. Example: three waypoints, two
	 * untitled; permits drop from 3 to 1, the first callback brings them to 2 and waits, and the
	 * second brings them to 3 and saves.
	 */
	public void joinGeocodings(Semaphore locks,
							   String computedRouteId,
							   String description,
							   List<Waypoint> waypoints,
							   NornetorCallback<SavedItinerary> callback){
		if ( locks.availablePermits() == waypoints.size() ) {
			Logs.debug(this, "Join DONE");
			saveWithRealAddresses(computedRouteId, description, waypoints, callback);
		}
		else{
			Logs.debug(this, "Join STILL WAITING");
		}
	}

	/**
	 * Converts each waypoint to its payload form in list order and posts the save request.
	 */
	public void saveWithRealAddresses(String computedRouteId,
									  String description,
									  List<Waypoint> waypoints,
									  final NornetorCallback<SavedItinerary> callback) {
		SaveItineraryRequestPayload payload = new SaveItineraryRequestPayload();
		payload.computedRouteId = computedRouteId;
		payload.description = description;
		payload.waypoints = new ItineraryWaypointListPayload();
		for (Waypoint waypoint : waypoints){
			payload.waypoints.add(ItineraryWaypointPayload.fromWaypoint(waypoint));
		}
		client.saveItinerary(payload).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				String json_content = "";
				try {
					// Reads the reply body as text using the platform's default charset.
					json_content = new String(response.bytes());
				} catch (IOException e) {
					e.printStackTrace();
				}

				SavedItinerary savedItinerary = SavedItineraryPayload.fromJson(json_content);
				// The new itinerary is added to the repository before the callback or event, so
				// listeners already find it there.
				savedItineraryRepository.add(savedItinerary);

				if (callback != null) {
					callback.onSuccess(savedItinerary);
				} else {
					bus.post(new GetSavedItinerarySuccessEvent(savedItinerary));
				}
			}

			@Override
			public void onFailure(ClientFailure failure){
				if (callback != null) {
					callback.onFailure(failure);
				} else {
					bus.post(new GetSavedItineraryFailedEvent(failure));
				}
			}
		}));
	}

	/**
	 * Fetches the current user's saved routes and makes them the repository's user-related set.
	 */
	@Override
	public void loadUserRelated(final NornetorCallback<List<SavedItinerary>> callback){
		client.getUserSavedItineraries().enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				String json_content = "";
				try {
					json_content = new String(response.bytes());
				} catch (IOException e) {
					e.printStackTrace();
				}

				// First clear all user related saved itineraries
				savedItineraryRepository.clearUserRelated();

				// Then add those found
				List<SavedItinerary> savedItineraries = SavedItineraries.fromJson(null, json_content);
				for(SavedItinerary oneSavedItinerary : savedItineraries){
					savedItineraryRepository.add(oneSavedItinerary);
				}

				if (callback != null){
					callback.onSuccess(savedItineraries);
				}
				else {
					bus.post(new GetSavedItinerariesSuccessEvent(savedItineraries));
				}
			}

			@Override public void onFailure(ClientFailure failure){
				if (callback != null) {
					callback.onFailure(failure);
				} else {
					bus.post(new GetSavedItinerariesFailedEvent(failure));
				}
			}
		}));
	}

	/**
	 * Fetches saved routes by id, sent as repeated ids[] query parameters, and makes them the
	 * repository's ride-related set.
	 */
	@Override
	public void loadRideRelated(List<String> routeIds,
								final NornetorCallback<List<SavedItinerary>> callback){
		client.getSavedItineraries(routeIds).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				String json_content = "";
				try {
					json_content = new String(response.bytes());
				} catch (IOException e) {
					e.printStackTrace();
				}

				// First clear all ride related saved itineraries
				savedItineraryRepository.clearRideRelated();

				// Then add those found
				List<SavedItinerary> savedItineraries = SavedItineraries.fromJson(null, json_content);
				for(SavedItinerary oneSavedItinerary : savedItineraries){
					savedItineraryRepository.add(oneSavedItinerary);
				}

				if (callback != null){
					callback.onSuccess(savedItineraries);
				}
				else {
					bus.post(new GetSavedItinerariesSuccessEvent(savedItineraries));
				}
			}

			@Override public void onFailure(ClientFailure failure){
				if (callback != null) {
					callback.onFailure(failure);
				} else {
					bus.post(new GetSavedItinerariesFailedEvent(failure));
				}
			}
		}));
	}

	@Override
	public void remove(final SavedItinerary savedItinerary, final NornetorCallback<SavedItinerary> callback){
		client.removeSavedItinerary(savedItinerary.id).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				// The local entry is removed only after the server accepts the delete; on failure
				// the repository is unchanged.
				savedItineraryRepository.remove(savedItinerary.id);

				// Unlike save and the loads, no bus event is posted when no callback is given.
				if (callback != null){
					callback.onSuccess(savedItinerary);
				}
			}

			@Override public void onFailure(ClientFailure failure){
				if (callback != null) {
					callback.onFailure(failure);
				}
			}
		}));
	}
}
