/*
 * Implements email-and-password, Facebook and Google login and logout against the endpoints in
 * AuthenticationContract. Each public entry point calls a private overload with a try counter of
 * 0. That overload enqueues the request asynchronously and, on a retryable failure, calls itself
 * again with the counter raised by one. Login responses first pass through
 * CommonAuthenticationCallback, which stores the token and the fetched user before the inner
 * callbacks here run. Each final outcome goes to the caller's NornetorCallback when one is given;
 * when the callback is null, it is posted as a success or failure event on the bus instead.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;
import android.util.Base64;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.events.GetUserFailedEvent;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AuthenticationClientRetrofit implements AuthenticationClient {

    /**
     * Passed to each CommonAuthenticationCallback and CommonRetrofitCallback built for a request.
     */
    private Context context;
    /**
     * Receives outcome events whenever no callback is given, and OnUserAccountUpdatedEvent after
     * every successful login or logout, whether or not a callback is given.
     */
    private AppBus bus;
    /**
     * Retrofit-generated implementation of AuthenticationContract, created once in the constructor
     * and reused for every request and retry.
     */
    private AuthenticationContract client;
    /**
     * Used only by logout: to read the stored token before sending the request, and to clear the
     * user and token once the server accepts it.
     */
    private AccountManager accountManager;

    public AuthenticationClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(AuthenticationContract.class);
        this.accountManager = accountManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loginWithNornetor(final String email, final String password, final NornetorCallback callback) {
        // Starts at attempt 0; the retry rule lives in the private overload.
        loginWithNornetor(email, password, callback, 0);
    }

    /**
     * Empty email or password fails at once, with no request and no retry. With no callback, this
     * early failure is posted as GetUserFailedEvent; failures after a request are posted as
     * OnLoginFailedEvent.
     */
    private void loginWithNornetor(final String email, final String password, final NornetorCallback callback, final int tryNumber) {
        if (Strings.isNullOrEmpty(email) || Strings.isNullOrEmpty(password)) {
            Logs.error(this, "email or password is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "email or password is null");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new GetUserFailedEvent(failure));
            }
        } else {
            // Initialise la requete
            String authentication = email + ";" + password;
            authentication = Base64.encodeToString(authentication.getBytes(), Base64.DEFAULT).trim();
            // Only the email is logged, not the encoded credentials.
            Logs.debug(this, "Authentication header : " + email);
            // Lance la requete
            Call<ResponseBody> call = client.loginWithNornetor(authentication, "");
            // Appelle le callback
            call.enqueue(new CommonAuthenticationCallback<>(context, new NornetorCallback<User>() {
                // Runs after CommonAuthenticationCallback has saved the token and the fetched
                // user. Listeners of OnUserAccountUpdatedEvent can therefore already read both
                // from the account manager.
                @Override
                public void onSuccess(User user) {
                    Logs.debug(this, String.valueOf(user));
                    bus.post(new OnUserAccountUpdatedEvent());
                    if (callback != null) {
                        callback.onSuccess(user);
                    } else {
                        bus.post(new OnLoginSuccessEvent(user));
                    }
                }

                // Also reached when CommonAuthenticationCallback cannot read the response headers
                // or cannot fetch the user account.
                @Override
                public void onFailure(ClientFailure failure) {
                    Logs.method(this, "failure: " + failure);
                    // Retries while tryNumber is below 3. Attempts 0, 1 and 2 may each be retried,
                    // so at most four requests go out. The failure of attempt 3 is reported
                    // whatever its type, and a non-retryable failure is reported at once.
                    if (failure.isRetryable() && tryNumber < 3) {
                        loginWithNornetor(email, password, callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnLoginFailedEvent(failure));
                        }
                    }
                }

            }));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loginWithFacebook(String fbAuthorizationToken) {
        // Without a callback, every outcome of this login is posted on the bus.
        loginWithFacebook(fbAuthorizationToken, null);
    }

    /**
     * Se connecte à Nornetor avec un compte Facebook
     *
     * @param fbAuthorizationToken An injects.identification token obtained from Facebook
     * @param callback             the callback de retour de la requete
     */
    public void loginWithFacebook(final String fbAuthorizationToken, final NornetorCallback callback) {
        // Public so callers can receive the result directly instead of through bus events; it
        // starts at attempt 0.
        loginWithFacebook(fbAuthorizationToken, callback, 0);
    }

    private void loginWithFacebook(final String fbAuthorizationToken, final NornetorCallback callback, final int tryNumber) {
        Logs.info(this, "Facebook login");
        // An empty token fails with BAD_REQUEST before any request, and this failure is never
        // retried.
        if (Strings.isNullOrEmpty(fbAuthorizationToken)) {
            Logs.error(this, "Facebook token is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "Facebook token is null");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLoginFailedEvent(failure));
            }
        } else {
            // Initialise la requête
            String facebookToken = fbAuthorizationToken.trim();
            // The header value must carry the "Token " prefix. For example, a trimmed "abc" is
            // sent as "Token abc", while a value that already contains "Token " anywhere is sent
            // unchanged.
            if (!facebookToken.contains("Token ")) {
                facebookToken = "Token " + facebookToken;
            }
            // Lance la requête
            Call<ResponseBody> call = client.loginWithFacebook(facebookToken, "");
            // Appelle le callback
            call.enqueue(new CommonAuthenticationCallback<>(context, new NornetorCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    Logs.debug(this, "user: " + user);
                    bus.post(new OnUserAccountUpdatedEvent());
                    if (callback != null) {
                        callback.onSuccess(user);
                    } else {
                        bus.post(new OnLoginSuccessEvent(user));
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    Logs.method(this, "failure: " + failure);
                    // Same limit as the email login: attempts 0 to 3, so four requests at most.
                    if (failure.isRetryable() && tryNumber < 3) {
                        loginWithFacebook(fbAuthorizationToken, callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnLoginFailedEvent(failure));
                        }
                    }
                }

            }));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loginWithGooglePlus(String googleAuthorizationToken) {
        // Without a callback, every outcome of this login is posted on the bus.
        loginWithGooglePlus(googleAuthorizationToken, null);
    }

    /**
     * Se connecte à Nornetor avec un compte Google Plus
     *
     * @param googleAuthorizationToken An injects.identification token obtained from Google Plus
     * @param callback                 the callback de retour de la requête
     */
    public void loginWithGooglePlus(final String googleAuthorizationToken, final NornetorCallback callback) {
        loginWithGooglePlus(googleAuthorizationToken, callback, 0);
    }

    private void loginWithGooglePlus(final String googleAuthorizationToken, final NornetorCallback callback, final int tryNumber) {
        Logs.info(this, "Google login");
        // An empty token fails with BAD_REQUEST before any request, and this failure is never
        // retried.
        if (Strings.isNullOrEmpty(googleAuthorizationToken)) {
            Logs.error(this, "Google token is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "Google token is null");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLoginFailedEvent(failure));
            }
        } else {
            // Initialise la requête
            String googleToken = googleAuthorizationToken;
            // Unlike the Facebook path, the token is not trimmed before the prefix check. For
            // example, "abc" becomes "Token abc", while " abc " keeps its spaces after the prefix.
            if (!googleToken.contains("Token ")) {
                googleToken = "Token " + googleToken;
            }
            // Lance la requête
            Call<ResponseBody> call = client.loginWithGooglePlus(googleToken, "");
            // Appelle le callback
            call.enqueue(new CommonAuthenticationCallback<>(context, new NornetorCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    Logs.debug(this, "user: " + user);
                    bus.post(new OnUserAccountUpdatedEvent());
                    if (callback != null) {
                        callback.onSuccess(user);
                    } else {
                        bus.post(new OnLoginSuccessEvent(user));
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    Logs.method(this, "failure: " + failure);
                    // Same limit as the other logins: at most four requests in all.
                    if (failure.isRetryable() && tryNumber < 3) {
                        loginWithGooglePlus(googleAuthorizationToken, callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnLoginFailedEvent(failure));
                        }
                    }
                }

            }));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logout(final NornetorCallback callback) {
        // Starts at attempt 0; a retry runs the token check again before sending.
        logout(callback, 0);
    }

    private void logout(final NornetorCallback callback, final int tryNumber) {
        Logs.method(this);
        String authorizationToken = accountManager.getAuthorizationToken();
        // An empty stored token means there is no session to end. The call fails with BAD_REQUEST
        // before any request, and the local state is left untouched.
        if (Strings.isNullOrEmpty(authorizationToken)) {
            Logs.error(this, "Authorization token is null");
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "Authorization token is null");
            if (callback != null) {
                callback.onFailure(failure);
            } else {
                bus.post(new OnLogoutFailedEvent(failure));
            }
        } else {
            // Lance la requête
            Call<ResponseBody> call = client.logout();
            // Appelle le callback
            call.enqueue(new CommonRetrofitCallback<>(context, new NornetorCallback<ResponseBody>() {
                // The local user and token are cleared only after the server accepts the logout.
                // The callback receives null because logout yields no user.
                @Override
                public void onSuccess(ResponseBody response) {
                    // Cleared before the event is posted, so listeners see the disconnected state.
                    accountManager.unsetUser();
                    bus.post(new OnUserAccountUpdatedEvent());
                    if (callback != null) {
                        callback.onSuccess(null);
                    } else {
                        bus.post(new OnLogoutSuccessEvent());
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    // A failed logout, after up to four requests, leaves the stored user and token
                    // in place.
                    if (failure.isRetryable() && tryNumber < 3) {
                        logout(callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(failure);
                        } else {
                            bus.post(new OnLogoutFailedEvent(failure));
                        }
                    }
                }

            }));
        }
    }

}
