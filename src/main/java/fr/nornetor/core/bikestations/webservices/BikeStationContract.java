/*
 * Declares the Retrofit endpoints for bike stations, their availabilities and providers. Each
 * method only builds a Call that the client must enqueue or execute, and each path is relative to
 * the Retrofit base URL.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationProviderListPayload;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BikeStationContract
{
	@GET("api/v1/res_bikestations")
	public Call<BikeStationListPayload> getStations();

	/**
	 * Bounds map as xmin to west, xmax to east, ymax to north and ymin to south; Retrofit leaves a
	 * null bound out of the query.
	 */
	@GET("api/v1/res_bikestations")
	public Call<BikeStationListPayload> getStationsInBounds(@Query("west") Double xmin, @Query("east") Double xmax, @Query("north") Double ymax, @Query("south") Double ymin);

	@GET("api/v1/bikestationsavailabilities")
	public Call<BikeStationAvailabilityListPayload> getStationsAvailabilities(@Query("west") Double xmin, @Query("east") Double xmax, @Query("north") Double ymax, @Query("south") Double ymin);

	@GET("api/v1/bikestationsavailabilities/{stationId}")
	public Call<BikeStationAvailabilityPayload> getStationAvailabilities(@Path("stationId") String stationId);

	/**
	 * Same path as the bounds query above, but sends ids[] parameters instead of bounds.
	 */
	@GET("api/v1/bikestationsavailabilities")
	public Call<BikeStationAvailabilityListPayload> getStationListAvailabilities(@Query("ids[]") List<String> ids);

	@GET("api/v1/bikestationsproviders")
	public Call<BikeStationProviderListPayload> getProviders();
}
