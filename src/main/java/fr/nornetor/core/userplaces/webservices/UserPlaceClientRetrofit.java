/*
 * Keeps user places in step with a REST backend and mirrors each confirmed change into the local
 * repository. Each public operation starts a private overload at attempt 0. That overload checks
 * that a user is connected, sends the request through the Retrofit contract with that user's id,
 * and on success updates the repository before reporting. Outcomes go to the caller's callback
 * when one is given; otherwise they are posted to the bus as a success or failure event, never
 * both. A retryable failure re-issues the same request immediately, up to three retries.
 */
package fr.nornetor.core.userplaces.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.events.AddUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.AddUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.RemoveUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.RemoveUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.events.UpdateUserPlaceFailedEvent;
import fr.nornetor.core.userplaces.webservices.events.UpdateUserPlaceSuccessEvent;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlaceListPayload;
import fr.nornetor.core.userplaces.webservices.payloads.UserPlacePayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class UserPlaceClientRetrofit implements UserPlaceClient {

    //region VARIABLES

    private UserPlaceContract client;
    /**
     * Checked before every attempt, including retries. It also supplies the user id placed in each
     * request path.
     */
    private AccountManager accountManager;
    private UserPlaceRepository userPlaceRepository;

    private Context context;
    private AppBus bus;

    //endregion

    public UserPlaceClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager, UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.bus = bus;
        // Retrofit generates the implementation of UserPlaceContract from its annotations. The
        // contract's relative paths resolve against this Retrofit instance's base URL.
        this.client = restAdapter.create(UserPlaceContract.class);
        this.accountManager = accountManager;
        this.userPlaceRepository = userPlaceRepository;
    }

    @Override
    public void getUserPlaces(final NornetorCallback<List<UserPlace>> callback) {
        // tryNumber counts the retries already made, and public callers always start at 0.
        getUserPlaces(callback, 0);
    }

    private void getUserPlaces(final NornetorCallback<List<UserPlace>> callback, final int tryNumber) {
        // Without a connected user, the list fetch is not an error: it reports an empty list as a
        // success. Add, update and remove report an UNAUTHORIZED failure instead.
        if (!accountManager.isUserConnected()) {
            Logs.warn(this, "User must be connected to retrieve UserPlaces");
            if (callback != null) {
                callback.onSuccess(new ArrayList<UserPlace>());
            }
            else {
                bus.post(new GetUserPlacesSuccessEvent(new ArrayList<UserPlace>()));
            }
        }
        else {
            Call<UserPlaceListPayload> call = client.getUserPlaces(accountManager.getUser().getId());
            // The request runs asynchronously. The wrapper handed to enqueue turns the HTTP
            // outcome into calls on the inner NornetorCallback.
            call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<UserPlaceListPayload>() {
                @Override
                public void onSuccess(UserPlaceListPayload payloads) {
                    // The server list is saved before it is delivered, so a caller that reads the
                    // repository from its callback or event handler sees the new rows.
                    List<UserPlace> userPlaces = payloads.toUserPlaces();

                    // 2. Save into the repository
                    userPlaceRepository.save(userPlaces);

                    // 3. Execute the callback
                    if (callback != null) {
                        callback.onSuccess(userPlaces);
                    }
                    else {
                        // 3. Post the result to the bus
                        bus.post(new GetUserPlacesSuccessEvent(userPlaces));
                    }
                }

                @Override
                public void onFailure(final ClientFailure failure) {
                    // Attempts run with tryNumber 0, 1, 2 and 3. A retryable failure at 2 starts
                    // attempt 3; a failure at 3 fails the check 3 < 3 and is reported, so at most
                    // four requests are sent. Each retry passes through the connection check
                    // again, so if the user logs out between attempts, the fetch ends with an
                    // empty success.
                    if (failure.isRetryable() && tryNumber < 3) {
                        getUserPlaces(callback, tryNumber + 1);
                    }
                    else {
                        // 2. Execute the callback
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                        else {
                            // 2. Post the failure event
                            bus.post(new GetUserPlacesFailedEvent(failure));
                        }
                    }
                }
            }));
        }
    }

    @Override
    public void addUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        addUserPlace(userPlace, callback, 0);
    }

    private void addUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final int tryNumber) {
        if (!accountManager.isUserConnected()) {
            // Reported synchronously, before any request is made, through the same callback-or-bus
            // choice as a server failure.
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to save a UserPlace");
            if (callback != null) {
                callback.onFailure(failure);
            }
            else {
                bus.post(new AddUserPlaceFailedEvent(failure));
            }
        }
        else {
            UserPlacePayload requestPayload = UserPlacePayload.fromUserPlace(userPlace);

            // The server's response, not the place passed in, is what gets saved and reported.
            // Values set by the server therefore reach both the repository and the caller.
            Call<UserPlacePayload> call = client.createUserPlace(accountManager.getUser().getId(), requestPayload);
            call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<UserPlacePayload>() {
                @Override
                public void onSuccess(UserPlacePayload payload) {
                    UserPlace responseUserPlace = payload.toUserPlace();

                    // 2. Save into the repository
                    userPlaceRepository.save(responseUserPlace);

                    // 3. Execute the callback
                    if (callback != null) {
                        callback.onSuccess(responseUserPlace);
                    }
                    else {
                        // 3. Post the result to the bus
                        bus.post(new AddUserPlaceSuccessEvent(responseUserPlace));
                    }
                }

                @Override
                public void onFailure(final ClientFailure failure) {
                    if (failure.isRetryable() && tryNumber < 3) {
                        // Same retry scheme as the list fetch: the original place is re-sent, with
                        // at most four requests in total.
                        addUserPlace(userPlace, callback, tryNumber + 1);
                    }
                    else {
                        // 2. Execute the callback
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                        else {
                            // 2. Post the failure event
                            bus.post(new AddUserPlaceFailedEvent(failure));
                        }
                    }
                }
            }));
        }
    }

    @Override
    public void updateUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        updateUserPlace(userPlace, callback, 0);
    }

    private void updateUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final int tryNumber) {
        if (!accountManager.isUserConnected()) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to remove a UserPlace");
            if (callback != null) {
                callback.onFailure(failure);
            }
            else {
                bus.post(new UpdateUserPlaceFailedEvent(failure));
            }
        }
        else {
            UserPlacePayload requestPayload = UserPlacePayload.fromUserPlace(userPlace);

            // The place's id becomes the path segment that identifies it on the server, so it must
            // be the id the server knows. The returned payload replaces the local row through
            // save.
            Call<UserPlacePayload> call = client.updateUserPlace(accountManager.getUser().getId(), String.valueOf(userPlace.id), requestPayload);
            call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<UserPlacePayload>() {
                @Override
                public void onSuccess(UserPlacePayload payload) {
                    UserPlace responseUserPlace = payload.toUserPlace();

                    // Save into the repository
                    userPlaceRepository.save(responseUserPlace);

                    // Execute the callback
                    if (callback != null) {
                        callback.onSuccess(responseUserPlace);
                    }
                    else {
                        bus.post(new UpdateUserPlaceSuccessEvent(responseUserPlace));
                    }
                }

                @Override
                public void onFailure(final ClientFailure failure) {
                    if (failure.isRetryable() && tryNumber < 3) {
                        updateUserPlace(userPlace, callback, tryNumber + 1);
                    }
                    else {
                        // 2. Execute the callback
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                        else {
                            // 2. Post the failure event
                            bus.post(new UpdateUserPlaceFailedEvent(failure));
                        }
                    }
                }
            }));
        }
    }

    @Override
    public void removeUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        removeUserPlace(userPlace, callback, 0);
    }

    private void removeUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback, final int tryNumber) {
        if (!accountManager.isUserConnected()) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to remove a UserPlace");
            if (callback != null) {
                callback.onFailure(failure);
            }
            else {
                bus.post(new RemoveUserPlaceFailedEvent(failure));
            }
        }
        else {
            // Nothing from the response body is used. On success, the same local instance that was
            // passed in is deleted from the repository and echoed back to the caller.
            Call<ResponseBody> call = client.deleteUserPlace(accountManager.getUser().getId(), String.valueOf(userPlace.id));
            call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody response) {
                    // Remove the userPlace from the repository
                    userPlaceRepository.remove(userPlace);

                    // Execute the callback
                    if (callback != null) {
                        callback.onSuccess(userPlace);
                    }
                    else {
                        bus.post(new RemoveUserPlaceSuccessEvent(userPlace));
                    }
                }

                @Override
                public void onFailure(final ClientFailure failure) {
                    if (failure.isRetryable() && tryNumber < 3) {
                        // Retries reuse the passed place and the currently connected user's id,
                        // under the same limit of four requests.
                        removeUserPlace(userPlace, callback, tryNumber + 1);
                    }
                    else {
                        // 2. Execute the callback
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                        else {
                            // 2. Post the failure event
                            bus.post(new RemoveUserPlaceFailedEvent(failure));
                        }
                    }
                }
            }));
        }
    }
}
