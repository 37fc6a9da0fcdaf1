/*
 * Fetches bike stations, their availabilities and providers from a Retrofit service, stores the
 * results in the repositories, then reports them. Each public method enqueues one asynchronous
 * call wrapped in a CommonRetrofitCallback. On success the payload is converted to domain objects
 * and persisted; on failure nothing is stored. Results go to the caller's callback when one is
 * given; otherwise a matching success or failure event is posted on the AppBus, so passing a null
 * callback broadcasts the outcome instead.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilityFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationProvidersFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationProvidersSuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsAvailabilitiesFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsAvailabilitiesSuccessEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsFailedEvent;
import fr.nornetor.core.bikestations.webservices.events.GetBikeStationsSuccessEvent;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationAvailabilityPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.BikeStationProviderListPayload;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BikeStationClientRetrofit implements BikeStationClient
{
	protected Context context;
	protected AppBus bus;
	/**
	 * Retrofit proxy created from restAdapter in the constructor; every request in this class is
	 * built through it.
	 */
	protected BikeStationContract client;
	protected BikeStationProviderRepository bssProviderManager;
	protected BikeStationRepository bssRepository;
	protected Retrofit restAdapter;

	public BikeStationClientRetrofit(
			Context context, 
			AppBus bus, 
			Retrofit restAdapter, 
			BikeStationRepository bssRepository, 
			BikeStationProviderRepository bssProviderManager)
	{
		this.context = context;
		this.bus = bus;
		this.client = restAdapter.create(BikeStationContract.class);
		this.restAdapter = restAdapter;
		this.bssRepository = bssRepository;
		this.bssProviderManager = bssProviderManager;
	}

	@Override
	public void loadStations(final NornetorCallback<List<BikeStation>> callback)
	{
		Logs.method(this);
		Call<BikeStationListPayload> getBikeStations = this.client.getStations();

		// enqueue returns at once, so this method returns before any data exists; the outcome
		// arrives later through the wrapped inner callback.
		getBikeStations.enqueue(new CommonRetrofitCallback<BikeStationListPayload>(this.context, new NornetorCallback<BikeStationListPayload>()
		{
			@Override
			public void onSuccess(BikeStationListPayload payloads)
			{
				Logs.info(this, "payload: " + (payloads != null ? payloads.size() : "null"));
				final List<BikeStation> stations = payloads.toBikeStations();
				// The caller or bus is told only inside onTransactionEnd, so the stations are
				// reported after the repository save has finished rather than while it may still
				// be running.
				bssRepository.save(stations, new RepositoryTransactionListener()
				{
					@Override
					public void onTransactionEnd()
					{
						if (callback != null)
						{
							callback.onSuccess(stations);
						}
						else
						{
							bus.post(new GetBikeStationsSuccessEvent(stations));
						}
					}
				});
			}

			// A failure never reaches the repository, so the stations already stored stay as they
			// were.
			@Override
			public void onFailure(ClientFailure failure)
			{
				if (callback != null)
				{
					callback.onFailure(failure);
				}
				else
				{
					bus.post(new GetBikeStationsFailedEvent(failure));
				}
			}
		}));
	}

	@Override
	public void getAvailability(final BikeStation bikeStation, final NornetorCallback<BikeStation> callback)
	{
		Logs.method(this);

		// The station id goes into the URL path as its decimal string, e.g. id 42 requests
		// api/v1/bikestationsavailabilities/42.
		Call<BikeStationAvailabilityPayload> getBikeStationAvailabilities = this.client.getStationAvailabilities(String.valueOf(bikeStation.id));
		getBikeStationAvailabilities.enqueue(new CommonRetrofitCallback<BikeStationAvailabilityPayload>(this.context, new NornetorCallback<BikeStationAvailabilityPayload>()
		{
			@Override
			public void onSuccess(BikeStationAvailabilityPayload payload)
			{
				BikeStationAvailability availability = payload.toBikeStationAvailability();
				// Unlike the list variant, this update returns the stored station directly, with
				// no transaction listener, and that updated station, not the raw availability, is
				// what gets reported.
				final BikeStation updatedStation = bssRepository.updateStationAvailability(availability);

				if (callback != null)
				{
					callback.onSuccess(updatedStation);
				}
				else
				{
					bus.post(new GetBikeStationAvailabilitySuccessEvent(updatedStation));
				}
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				if (callback != null)
				{
					callback.onFailure(failure);
				}
				else
				{
					bus.post(new GetBikeStationAvailabilityFailedEvent(failure));
				}
			}
		}));
	}

	/**
	 * Only collects the station ids and delegates to the IdList overload, so both overloads share
	 * one request, storage and reporting path.
	 */
	@Override
	public void getAvailabilities(List<BikeStation> bikeStations, final NornetorCallback<List<BikeStationAvailability>> callback)
	{
		Logs.method(this);

		IdList ids = new IdList();

		for (BikeStation bss : bikeStations)
		{
			ids.add(bss.id);
		}

		getAvailabilities(ids, callback);
	}

	/**
	 * Also callable directly by code that holds only ids. Each id becomes a string so Retrofit
	 * sends a separate ids[] query parameter per id, e.g. ids 4 and 9 give two ids[] parameters, 4
	 * and 9.
	 */
	public void getAvailabilities(IdList ids, final NornetorCallback<List<BikeStationAvailability>> callback)
	{
		Logs.method(this);

		List<String> idsString = new ArrayList<String>();

		for (Long id : ids)
		{
			idsString.add(String.valueOf(id));
		}

		Call<BikeStationAvailabilityListPayload> getBikeStationsAvailabilities = this.client.getStationListAvailabilities(idsString);
		getBikeStationsAvailabilities.enqueue(new CommonRetrofitCallback<BikeStationAvailabilityListPayload>(this.context, new NornetorCallback<BikeStationAvailabilityListPayload>()
		{
			@Override
			public void onSuccess(BikeStationAvailabilityListPayload payloads)
			{
				final List<BikeStationAvailability> availabilities = payloads.toBikeStationAvailabilities();
				// As in loadStations, the availabilities are reported only once the repository
				// transaction ends, never before.
				bssRepository.updateAvailabilities(availabilities, new RepositoryTransactionListener()
				{
					@Override
					public void onTransactionEnd()
					{
						if (callback != null)
						{
							callback.onSuccess(availabilities);
						}
						else
						{
							bus.post(new GetBikeStationsAvailabilitiesSuccessEvent(availabilities));
						}
					}
				});
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				if (callback != null)
				{
					callback.onFailure(failure);
				}
				else
				{
					bus.post(new GetBikeStationsAvailabilitiesFailedEvent(failure));
				}
			}
		}));
	}

	@Override
	public void loadProviders(final NornetorCallback<List<BikeStationProvider>> callback)
	{
		Logs.method(this);

		Call<BikeStationProviderListPayload> getProviders = this.client.getProviders();
		getProviders.enqueue(new CommonRetrofitCallback<BikeStationProviderListPayload>(this.context, new NornetorCallback<BikeStationProviderListPayload>()
		{
			@Override
			public void onSuccess(BikeStationProviderListPayload payloads)
			{
				List<BikeStationProvider> providers = payloads.toBikeStationProviders();

				// Providers are saved with no transaction listener, and the callback or event
				// follows directly after the save call returns.
				bssProviderManager.save(providers);

				if (callback != null)
				{
					callback.onSuccess(providers);
				}
				else
				{
					bus.post(new GetBikeStationProvidersSuccessEvent(providers));
				}
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				if (callback != null)
				{
					callback.onFailure(failure);
				}
				else
				{
					bus.post(new GetBikeStationProvidersFailedEvent(failure));
				}
			}
		}));
	}
}
