/*
 * Implements the user web-service calls over a Retrofit UserContract, running each request
 * asynchronously through CommonRetrofitCallback. Each outcome goes to the caller's callback when
 * one is given, otherwise to a matching success or failure event on the AppBus. Successful
 * responses are first written to the AccountManager, which holds the shared local copy of the
 * signed-in user. The update and delete paths also post OnUserAccountUpdatedEvent whether or not a
 * callback is given. Fetching and deleting retry retryable failures by calling themselves again
 * with a higher attempt count.
 */
package fr.nornetor.core.user.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.events.GetUserFailedEvent;
import fr.nornetor.core.user.webservices.events.GetUserSuccessEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserSuccessEvent;
import fr.nornetor.core.user.webservices.payloads.UserParametersPayload;
import fr.nornetor.core.user.webservices.payloads.UserPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class UserClientRetrofit implements UserClient {

    private Context context;
    private AppBus bus;
    /**
     * Retrofit-generated implementation of the endpoints, created once in the constructor.
     */
    private UserContract client;
    /**
     * Local store of the current user; read by the parameter update and delete paths and written
     * after every successful call.
     */
    private AccountManager accountManager;

    public UserClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(UserContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void getUserAccount(String userId, NornetorCallback<User> callback) {
        // Starts at attempt 0; the overload below sets the retry limit.
        getUserAccount(userId, callback, 0);
    }

    /**
     * Fetches a user by id and caches it in the AccountManager. tryNumber counts earlier attempts:
     * a retryable failure re-enters with tryNumber + 1 while tryNumber < 3, so attempts 0, 1, 2
     * and 3 give at most four requests before the failure is reported.
     */
    public void getUserAccount(final String userId, final NornetorCallback<User> callback, final int tryNumber) {
        // A null or empty id fails at once with an UNKNOWN failure and sends no request.
        if (Strings.isNullOrEmpty(userId)) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "GetUserAccount - userIdIsNull");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new GetUserFailedEvent(failure));
            }
        } else {
            this.client.getUser(userId).enqueue(
                    new CommonRetrofitCallback<>(
                            context,
                            new NornetorCallback<UserPayload>() {
                                @Override
                                public void onSuccess(UserPayload payload) {
                                    User user = payload.toUser();
                                    // Saved before notifying, so a receiver that reads the
                                    // AccountManager sees the fetched user.
                                    accountManager.saveUser(user);
                                    if (callback != null) {
                                        callback.onSuccess(user);
                                    } else {
                                        bus.post(new GetUserSuccessEvent(user));
                                    }
                                }

                                @Override
                                public void onFailure(ClientFailure failure) {
                                    // Each retry issues a new request with the same callback, so
                                    // the caller hears only about the last attempt.
                                    if (failure.isRetryable() && tryNumber < 3) {
                                        getUserAccount(userId, callback, tryNumber + 1);
                                    } else {
                                        // Once retries are exhausted or the failure is not
                                        // retryable, an unauthorized, forbidden or not-found
                                        // answer clears the locally stored user before the failure
                                        // is passed on.
                                        if (failure.getType() == ClientFailure.Type.UNAUTHORIZED || failure.getType() == ClientFailure.Type.FORBIDDEN || failure.getType() == ClientFailure.Type.NOT_FOUND) {
                                            Logs.debug(this, "user not authorized anymore");
                                            accountManager.unsetUser();
                                        }
                                        if (callback != null) {
                                            callback.onFailure(failure);
                                        } else {
                                            bus.post(new GetUserFailedEvent(failure));
                                        }
                                    }
                                }
                            }
                    )
            );
        }
    }

    @Override
    public void updateUser(User user, final NornetorCallback<User> callback) {
        Logs.info(this, "user: " + user);
        // A null user is rejected as BAD_REQUEST without a request, and the early return keeps
        // null away from the payload code below.
        if (user == null) {
            Logs.error(this, "user is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new UpdateUserFailedEvent(failure));
            }
            return;
        }

        // The whole user is sent to its id's endpoint; the user returned by the server, not the
        // input, becomes the stored copy.
        UserPayload requestPayload = UserPayload.fromUser(user);
        this.client.updateUser(user.getId(), requestPayload).enqueue(
                new CommonRetrofitCallback<>(
                        context,
                        new NornetorCallback<UserPayload>() {
                            @Override
                            public void onSuccess(UserPayload payload) {
                                User userUpdated = payload.toUser();
                                accountManager.saveUser(userUpdated);
                                // Posted in addition to the callback or success event, so bus
                                // listeners learn of the change even when a callback handles the
                                // result.
                                bus.post(new OnUserAccountUpdatedEvent());
                                if (callback != null) {
                                    callback.onSuccess(userUpdated);
                                } else {
                                    bus.post(new UpdateUserSuccessEvent(userUpdated));
                                }
                            }

                            // No retry here: any failure of an update is reported at once.
                            @Override
                            public void onFailure(ClientFailure failure) {
                                if (callback != null) {
                                    callback.onFailure(failure);
                                } else {
                                    bus.post(new UpdateUserFailedEvent(failure));
                                }
                            }
                        }
                )
        );
    }

    @Override
    public void updateUserParameters(final User user, UserParameters parameters, final NornetorCallback<UserParameters> callback) {
        Logs.info(this, "user: " + user + ", " + parameters);
        // Null parameters are rejected as BAD_REQUEST before a payload is built.
        if (parameters == null) {
            Logs.error(this, "parameters is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new UpdateUserParametersFailedEvent(failure));
            }
            return;
        }

        UserParametersPayload requestPayload = UserParametersPayload.fromUserParameters(parameters);
        this.client.updateUserParameters(user.getId(), requestPayload).enqueue(
                new CommonRetrofitCallback<>(
                        context,
                        new NornetorCallback<UserParametersPayload>() {
                            @Override
                            public void onSuccess(UserParametersPayload payload) {
                                // The parameters returned by the server are merged into the user
                                // already held by the AccountManager, not into the user argument,
                                // and saved back.
                                UserParameters parameters = payload.toUserParameters();
                                User userUpdated = accountManager.getUser();
                                userUpdated.setParameters(parameters);
                                accountManager.saveUser(userUpdated);
                                bus.post(new OnUserAccountUpdatedEvent());
                                if (callback != null) {
                                    callback.onSuccess(parameters);
                                } else {
                                    bus.post(new UpdateUserParametersSuccessEvent(parameters));
                                }
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                if (callback != null) {
                                    callback.onFailure(failure);
                                } else {
                                    bus.post(new UpdateUserParametersFailedEvent(failure));
                                }
                            }
                        }
                )
        );
    }

    @Override
    public void deleteAccount(final NornetorCallback<ResponseBody> callback) {
        // Starts at attempt 0 of the private retrying overload.
        deleteAccount(callback, 0);
    }

    /**
     * Deletes the account of the user held by the AccountManager, reading it again on each
     * attempt; with no stored user the call fails as BAD_REQUEST and sends no request. Retryable
     * failures re-enter with tryNumber + 1 while tryNumber < 3, so at most four requests are made.
     */
    private void deleteAccount(final NornetorCallback<ResponseBody> callback, final int tryNumber) {
        User user = accountManager.getUser();
        if (user == null) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnRemoveAccountFailedEvent(failure));
            }
            return;
        }

        client.deleteAccount(user.getId()).enqueue(
                new CommonRetrofitCallback<>(
                        context,
                        new NornetorCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                // The local user is cleared only after the server confirms the
                                // deletion, and the account-change event follows.
                                accountManager.unsetUser();
                                bus.post(new OnUserAccountUpdatedEvent());
                                if (callback != null) {
                                    callback.onSuccess(response);
                                } else {
                                    bus.post(new OnRemoveAccountSuccessEvent());
                                }
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                // Unlike the fetch path, a final failure here leaves the stored
                                // user in place.
                                if (failure.isRetryable() && tryNumber < 3) {
                                    deleteAccount(callback, tryNumber + 1);
                                } else if (callback != null) {
                                    callback.onFailure(failure);
                                } else {
                                    bus.post(new OnRemoveAccountFailedEvent(failure));
                                }
                            }
                        }
                )
        );
    }
}
