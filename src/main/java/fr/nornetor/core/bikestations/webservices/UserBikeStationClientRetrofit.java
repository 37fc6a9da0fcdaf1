/*
 * Loads, adds and removes the current user's saved bike stations on the server, and mirrors each
 * successful change in UserBikeStationRepository. Each public method starts attempt 0 of a private
 * overload. That overload first checks AccountManager for a connected user, then enqueues a
 * request keyed by that user's id. Retryable failures rerun the same overload with the next
 * attempt number. Results reach only the callback, and nothing is posted on the bus.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationListPayload;
import fr.nornetor.core.bikestations.webservices.payloads.UserBikeStationPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class UserBikeStationClientRetrofit implements UserBikeStationClient
{
	private Context context;
	private AppBus bus;
	private UserBikeStationContract client;
	private AccountManager userManager;
	private UserBikeStationRepository userBikeStationRepository;

	public UserBikeStationClientRetrofit(
			Context context, 
			AppBus bus, 
			Retrofit restAdapter, 
			AccountManager userManager, 
			UserBikeStationRepository userBikeStationRepository)
	{
		this.context = context;
		this.bus = bus;
		this.client = restAdapter.create(UserBikeStationContract.class);
		this.userManager = userManager;
		this.userBikeStationRepository = userBikeStationRepository;
	}

	@Override
	public void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback)
	{
		loadUserBikeStations(callback, 0);
	}

	/**
	 * tryNumber counts earlier attempts, and a retry happens only while it is below 3, so attempts
	 * 0 to 3 make at most four requests before a failure is passed on.
	 */
	private void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback, final int tryNumber)
	{
		// With no connected user, this reports an empty list as a success instead of failing,
		// whereas add and remove report an UNAUTHORIZED failure.
		if (!this.userManager.isUserConnected())
		{
			Logs.warn(this, "User is not connected, can not retrieve places");
			if (callback != null)
			{
				callback.onSuccess(new ArrayList<UserBikeStation>());
			}
			return;
		}

		Call<UserBikeStationListPayload> getRegisteredUserBikeStations = this.client.getUserBikeStations(this.userManager.getUser().getId());
		getRegisteredUserBikeStations.enqueue(new CommonRetrofitCallback<UserBikeStationListPayload>(this.context, new NornetorCallback<UserBikeStationListPayload>()
		{
			@Override
			public void onSuccess(UserBikeStationListPayload payloads)
			{
				// The server list is saved to the repository before the callback runs, and a null
				// callback still gets the list stored.
				List<UserBikeStation> objects = payloads.toUserBikeStations();
				// Save into local storage;
				userBikeStationRepository.save(objects);
				if (callback != null)
				{
					callback.onSuccess(objects);
				}
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				// Each retry is a fresh call that rechecks the connection first, so a user who
				// disconnects between attempts gets the disconnected outcome instead of the
				// network failure.
				if (failure.isRetryable() && tryNumber < 3)
				{
					loadUserBikeStations(callback, tryNumber + 1);
				}
				else if (callback != null)
				{
					callback.onFailure(failure);
				}
			}
		}));
	}

	@Override
	public void addUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback)
	{
		addUserBikeStation(userBikeStation, callback, 0);
	}

	/**
	 * Follows the same connect check, request and retry pattern as loading; the station is
	 * converted to a request payload again on every attempt.
	 */
	private void addUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback, final int tryNumber)
	{
		if (!this.userManager.isUserConnected())
		{
			if (callback != null)
			{
				callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to save UserPlace"));
			}
			return;
		}

		UserBikeStationPayload requestPayload = UserBikeStationPayload.fromUserBikeStation(userBikeStation);
		Call<UserBikeStationPayload> addRegisteredUserBikeStation = this.client.createUserBikeStation(this.userManager.getUser().getId(), requestPayload);
		addRegisteredUserBikeStation.enqueue(new CommonRetrofitCallback<UserBikeStationPayload>(this.context, new NornetorCallback<UserBikeStationPayload>()
		{
			@Override
			public void onSuccess(UserBikeStationPayload payload)
			{
				// The payload returned by the server, not the argument, is what gets stored and
				// reported, so fields filled in by the server are kept.
				UserBikeStation object = payload.toUserBikeStation();
				// Save into local storage;
				userBikeStationRepository.add(object);
				if (callback != null)
				{
					callback.onSuccess(object);
				}
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				if (failure.isRetryable() && tryNumber < 3)
				{
					addUserBikeStation(userBikeStation, callback, tryNumber + 1);
				}
				else if (callback != null)
				{
					callback.onFailure(failure);
				}
			}
		}));
	}

	@Override
	public void removeUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback)
	{
		removeUserBikeStation(userBikeStation, callback, 0);
	}

	private void removeUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback, final int tryNumber)
	{
		if (!this.userManager.isUserConnected())
		{
			if (callback != null)
			{
				callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to remove UserPlace"));
			}
			return;
		}

		// The path segment named UserBikeStationId is filled from idBikeStation, written as its
		// decimal string.
		Call<ResponseBody> deleteUserBikeStation = this.client.deleteUserBikeStation(this.userManager.getUser().getId(), String.valueOf(userBikeStation.idBikeStation));
		deleteUserBikeStation.enqueue(new CommonRetrofitCallback<ResponseBody>(this.context, new NornetorCallback<ResponseBody>()
		{
			// The response body is not read; the argument object itself is removed from the
			// repository and handed back to the callback.
			@Override
			public void onSuccess(ResponseBody response)
			{
				// Remove from local storage;
				userBikeStationRepository.remove(userBikeStation);
				if (callback != null)
				{
					callback.onSuccess(userBikeStation);
				}
			}

			@Override
			public void onFailure(ClientFailure failure)
			{
				if (failure.isRetryable() && tryNumber < 3)
				{
					removeUserBikeStation(userBikeStation, callback, tryNumber + 1);
				}
				else if (callback != null)
				{
					callback.onFailure(failure);
				}
			}
		}));
	}
}
