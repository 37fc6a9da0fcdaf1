/*
 * Fetches the connected user's trace statistics through the Retrofit StatsContract and hands back
 * a UserTraceStat tagged with the requested period and unit. The public method starts a private
 * recursive one at try 0. Each attempt checks the account, enqueues the call and, on a retryable
 * failure, starts a fresh attempt. Failures go to the callback when one is given; otherwise they
 * are posted on the bus as an event.
 */
package fr.nornetor.core.stats.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.StatUnit;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.webservices.payloads.UserTraceStatPayload;
import fr.nornetor.core.userplaces.webservices.events.GetUserPlacesFailedEvent;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Call;
import retrofit2.Retrofit;

public class StatsClientRetrofit implements StatsClient {
    // ============================================
    // Members
    // ============================================

    private Context context;

    private StatsContract client;

    private AppBus bus;

    private AccountManager accountManager;

    // ============================================
    // Constructors
    // ============================================

    public StatsClientRetrofit(Context pContext, AppBus pBus, Retrofit pRestAdapter, AccountManager pAccountManager) {
        context = pContext;
        bus = pBus;
        // Retrofit builds the HTTP implementation of the contract interface from its annotations.
        client = pRestAdapter.create(StatsContract.class);
        accountManager = pAccountManager;
    }


    // ============================================
    // Public methods
    // ============================================

    public void getTracesStats(final StatPeriod period, final StatUnit unit, final NornetorCallback<UserTraceStat> callback) {
        getTracesStats(period, unit, callback, 0);
    }

    /**
     * tryNumber counts the attempts that have already failed, and the connection check runs again
     * on every retry.
     */
    private void getTracesStats(final StatPeriod period, final StatUnit unit, final NornetorCallback<UserTraceStat> callback, final int tryNumber) {
        if (!accountManager.isUserConnected()) {
            // No request is sent without a connected user; the failure is reported through the
            // same callback-or-bus path as network failures.
            ClientFailure failure = ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "User must be connected to retrieve his stats");
            if (callback != null) {
                callback.onFailure(failure);
            }
            else {
                bus.post(new GetUserPlacesFailedEvent(failure));
            }
        }
        else {
            Call<UserTraceStatPayload> call = client.getUserTracesStats(accountManager.getUser().getId(), period, unit);
            call.enqueue(new CommonRetrofitCallback<UserTraceStatPayload>(context, new NornetorCallback<UserTraceStatPayload>() {

                public void onSuccess(UserTraceStatPayload payload) {
                    // period and unit are not part of the payload, so they are copied from the
                    // request here.
                    UserTraceStat object = payload.toUserTraceStat();
                    object.period = period;
                    object.unit = unit;
                    // With a null callback a success is simply dropped; only failures fall back to
                    // the bus.
                    if (callback != null) {
                        callback.onSuccess(object);
                    }
                }

                public void onFailure(ClientFailure pFailure) {
                    // Retries while tryNumber is below 3: failures at tries 0, 1 and 2 retry and
                    // the one at try 3 is reported, so at most four requests are made.
                    if (pFailure.isRetryable() && tryNumber < 3) {
                        StatsClientRetrofit.this.getTracesStats(period, unit, callback, tryNumber + 1);
                    }
                    else if(callback != null) {
                        callback.onFailure(pFailure);
                    }
                    else {
                        bus.post(new GetUserPlacesFailedEvent(pFailure));
                    }
                }
            }));
        }
    }
}
