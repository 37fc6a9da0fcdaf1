/*
 * Implements the trace web calls on top of Retrofit, using a UserTraceContract proxy. Each request
 * is enqueued asynchronously and wrapped in a CommonRetrofitCallback. Its inner NornetorCallback
 * converts or forwards the outcome to the caller's callback and skips that call when the caller
 * passed null. Sending first converts a UserTrace into a payload. Fetching needs a connected user
 * and turns the returned list payload back into UserTrace objects.
 */
package fr.nornetor.core.usertraces.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.webservices.payloads.UserTraceListPayload;
import fr.nornetor.core.usertraces.webservices.payloads.UserTracePayload;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class UserTraceClientRetrofit implements UserTraceClient {

    protected Context context;
    protected AppBus bus;

    protected UserTraceContract client;
    private AccountManager accountManager;
    protected Retrofit restAdapter;

    public UserTraceClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        // The contract proxy is built once here and reused for every request.
        this.client = restAdapter.create(UserTraceContract.class);
        this.accountManager = accountManager;
        this.restAdapter = restAdapter;
    }

    @Override
    public void send(UserTrace trace, NornetorCallback<ResponseBody> callback) {
        UserTracePayload requestPayload = UserTracePayload.fromUserTrace(trace);

        client.sendTrace(requestPayload).enqueue(
                new CommonRetrofitCallback<>(context, new NornetorCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        if (callback != null) callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        if (callback != null) callback.onFailure(failure);
                    }
                })
        );
    }

    @Override
    public void getUserTraces(final NornetorCallback<List<UserTrace>> callback) {

        // Without a connected user no request is made. The callback receives an empty list as a
        // success, not a failure, so callers take the same path as for an empty server reply.
        if (!accountManager.isUserConnected()) {
            Logs.error(this, "User must be connected to retrieve his traces");
            if (callback != null) callback.onSuccess(new ArrayList<UserTrace>());
        }
        else {
            // The connected user's id fills the UserId path segment of the GET request.
            client.getUserTraces(accountManager.getUser().getId()).enqueue(
                    new CommonRetrofitCallback<UserTraceListPayload>(context, new NornetorCallback<UserTraceListPayload>() {
                        @Override
                        public void onSuccess(UserTraceListPayload payload) {
                            // toUserTraces drops any entry that converts to null before the list
                            // reaches the caller.
                            List<UserTrace> userTraces = payload.toUserTraces();
                            if (callback != null) callback.onSuccess(userTraces);
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                            if (callback != null) callback.onFailure(failure);
                        }
                    })
            );
        }
    }
}
