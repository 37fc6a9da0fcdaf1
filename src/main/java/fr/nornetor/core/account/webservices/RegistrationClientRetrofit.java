/*
 * Registers a new account by posting email and password to the register endpoint. On success, it
 * builds the user from the response body, takes the id and the authorization token from the UserId
 * and Authorization headers, and stores both in the account manager. Unlike login, no second
 * request fetches the user, because the registration body already supplies it, and no failed
 * attempt is retried. Each outcome reaches the caller's callback when one is given; otherwise a
 * registration success or failure event is posted on the bus. OnUserAccountUpdatedEvent is posted
 * only once the user and token are saved.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnRegistrationFailedEvent;
import fr.nornetor.core.account.webservices.events.OnRegistrationSuccessEvent;
import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.payloads.UserPayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.WebServicestils;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistrationClientRetrofit implements RegistrationClient {

    private Context context;
    private AppBus bus;
    private RegistrationContract client;
    private AccountManager accountManager;
    private AuthenticationClient authenticationClient;

    public RegistrationClientRetrofit(
            Context context,
            AppBus bus,
            Retrofit restAdapter,
            AccountManager accountManager,
            AuthenticationClient authenticationClient
    ) {
        super();
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(RegistrationContract.class);
        this.accountManager = accountManager;
        this.authenticationClient = authenticationClient;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void registerWithNornetor(String email, String password, final NornetorCallback<User> callback) {

        // Empty inputs fail with BAD_REQUEST before any request is built.
        if (Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(password)) {
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "email or password is empty");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnRegistrationFailedEvent(failure));
            }
        } else {
            // build the payload
            RegistrationNornetorPayload payload = new RegistrationNornetorPayload();
            // Both fields are known to be non-empty here, as the check above guarantees.
            payload.email = email;
            payload.password = password;
            // call
            Call<UserPayload> call = client.registerWithNornetor(payload);
            // handle the response
            call.enqueue(new Callback<UserPayload>() {

                @Override
                public void onResponse(Call<UserPayload> call, Response<UserPayload> response) {
                    if (response.isSuccessful()) {
                        // build user and get his id and key
                        User user = response.body().toUser();
                        String userId = null;
                        String authorization = null;
                        try {
                            // Header lookup can throw. A RuntimeException ends the handling with
                            // an UNKNOWN failure, and nothing is saved.
                            userId = WebServicestils.getHeader("UserId", response);
                            authorization = WebServicestils.getHeader("Authorization", response);
                        } catch (RuntimeException e) {
                            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Could not retrieve headers; " + e.getMessage()));
                            return;
                        }
                        // The id from the header replaces whatever id the body produced. If either
                        // header is empty, the user is not saved at all.
                        user.setId(userId);

                        // Missing headers are reported as BAD_REQUEST here, while the same case
                        // during login is reported as UNKNOWN.
                        if (Strings.isNullOrEmpty(userId) || Strings.isNullOrEmpty(authorization)) {
                            Logs.error(this, "userId or authorization is null");
                            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
                            if (callback != null) {
                                callback.onFailure(failure);
                            } else {
                                bus.post(new OnRegistrationFailedEvent(failure));
                            }
                        } else {
                            // save user account
                            accountManager.saveUser(user);
                            // Both are saved before the event is posted. With a
                            // CommonAccountManager-based manager, isUserConnected then returns
                            // true for listeners as long as the account feature is available,
                            // because the id was checked to be non-empty above.
                            accountManager.saveAuthorizationToken(authorization);
                            bus.post(new OnUserAccountUpdatedEvent());
                            if (callback != null) {
                                callback.onSuccess(user);
                            } else {
                                bus.post(new OnRegistrationSuccessEvent(user));
                            }
                        }
                    } else if (response == null) {
                        ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Response is null");
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnRegistrationFailedEvent(failure));
                        }
                    } else {
                        // Any other non-successful HTTP reply becomes a failure built from the
                        // Retrofit response.
                        ClientFailure failure = ClientFailure.fromRetrofitResponse(call, response);
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnRegistrationFailedEvent(failure));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserPayload> call, Throwable error) {
                    // Network or conversion errors end here and are reported once, with no retry.
                    ClientFailure failure = ClientFailure.fromRetrofitFailure(context, call, error);
                    if (callback != null) {
                        callback.onFailure(failure);
                    } else {
                        bus.post(new OnRegistrationFailedEvent(failure));
                    }
                }
            });
        }
    }

}
