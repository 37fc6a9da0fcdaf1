/*
 * Handles the HTTP result of a login request. On success, it reads the UserId and Authorization
 * response headers, stores the token, then fetches the full user account and stores it before
 * reporting the user. Any HTTP error, unreadable or empty header, transport error or failed user
 * fetch is turned into a ClientFailure for the wrapped callback. When that callback is null,
 * nothing is reported, although the token and user are still saved.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.WebServicestils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonAuthenticationCallback<T> extends CommonRetrofitCallback<T> implements Callback<T> {

    /**
     * Receives the final user or failure; the parent class is given null instead.
     */
    private NornetorCallback<User> callback;

    public CommonAuthenticationCallback(Context context, NornetorCallback<User> callback) {
        // The parent receives no callback, so every report to the caller goes through the callback
        // field of this class.
        super(context, null);
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            String userId, authorization;
            try {
                // Header lookup can throw. Any RuntimeException from it ends the handling with an
                // UNKNOWN failure, before anything is stored.
                userId = WebServicestils.getHeader("UserId", response);
                authorization = WebServicestils.getHeader("Authorization", response);
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Could not retrieve header; " + e.getMessage()));
                }
                return;
            }
            if (Strings.isNullOrEmpty(userId) || Strings.isNullOrEmpty(authorization)) {
                if (callback != null) {
                    callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "userId or authorization is null"));
                }
            } else {
                // The token is stored before the user fetch starts, so if that fetch fails, the
                // token stays saved while no new user is stored.
                accountManager.saveAuthorizationToken(authorization);
                userClient.getUserAccount(userId, new NornetorCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The user is stored before the callback runs, so the login callbacks in
                        // AuthenticationClientRetrofit can rely on it.
                        accountManager.saveUser(user);
                        if (callback != null) {
                            callback.onSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        if (callback != null) {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        } else {
            if (callback != null) {
                // A non-successful HTTP status becomes a failure built from the Retrofit response;
                // nothing is stored.
                callback.onFailure(ClientFailure.fromRetrofitResponse(call, response));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        super.onFailure(call, error);
        if (callback != null) {
            // Transport errors, such as a missing network, are turned into a failure; the login
            // client then decides whether to retry.
            callback.onFailure(ClientFailure.fromRetrofitFailure(context, call, error));
        }
    }
}
