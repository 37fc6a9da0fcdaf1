/*
 * Decides whether the user-traces feature is available, enabled and due for a refresh, and drives
 * that refresh. Availability needs both the account manager and the ACCOUNT_USER_TRACE feature
 * flag, and being enabled also needs the "show_user_traces" preference. The time of the last
 * refresh is kept in the "user_traces_date_last_refresh" preference as epoch milliseconds:
 * needRefresh reads it and setAsDirty rewrites it. A refresh calls the client only while the
 * repository holds traces with no creation date, and each branch ends by calling the listener's
 * onDataRefreshed when a listener is given.
 */
package fr.nornetor.core.usertraces.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.RefreshDataNornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleUserTraceManager implements UserTraceManager {

    private Context context;

    private AccountManager accountManager;

    private UserTraceClient userTraceClient;

    private UserTraceRepository userTraceRepository;

    public SimpleUserTraceManager(Context context, AccountManager accountManager, UserTraceClient userTraceClient, UserTraceRepository userTraceRepository) {
        this.context = context;
        this.accountManager = accountManager;
        this.userTraceClient = userTraceClient;
        this.userTraceRepository = userTraceRepository;
    }

    @Override
    public boolean isEnabled() {
        return isAvailable() && Prefs.getBoolean(context, "show_user_traces");
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_TRACE.isAvailable(context);
    }

    @Override
    public boolean needRefresh() {
        boolean needed = false;
        // Returns false when the feature is unavailable or nobody is connected, so a refresh is
        // never requested without a user.
        if (!isAvailable() || !accountManager.isUserConnected()) {
            return needed;
        }
        // An empty table always needs a refresh. Otherwise data is stale only once more than one
        // week has passed since the stored time: a stored time T gives T plus 7 days, and a check
        // one minute after that returns true.
        if (userTraceRepository.isEmpty()) {
            needed = true;
        } else {
            long dataLastRefreshLong = Prefs.getLong(context, "user_traces_date_last_refresh");
            DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
            DateTime now = new DateTime();
            needed = dataLastRefresh.plusWeeks(1).isBefore(now);
        }
        return needed;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setAsDirty() {
        // Backdates the stored refresh time by three days rather than clearing it. Under
        // needRefresh's one-week rule this alone does not make a non-empty repository count as
        // stale.
        Prefs.editLong(context, "user_traces_date_last_refresh", new DateTime().minusDays(3).getMillis());
    }

    @Override
    public void refresh(RefreshDataListener listener) {
        // When the feature is unavailable, the listener is still told the refresh has finished, so
        // a caller waiting on it gets its completion signal.
        if (isAvailable()) {
            loadFromServer(listener);
        } else if (listener != null) {
            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshDataListener listener) {
        Logs.method(this);

        // The server is called only when local traces without a creation date exist. Both callback
        // outcomes only signal completion, and the fetched list is not stored here.
        List<UserTrace> userTracesToSync = userTraceRepository.allNotSynced();
        if (!userTracesToSync.isEmpty()) {
            userTraceClient.getUserTraces(new RefreshDataNornetorCallback<List<UserTrace>>(listener) {
                @Override
                public void onFailure(ClientFailure failure) {
                    if (listener != null) listener.onDataRefreshed();
                }

                @Override
                public void onSuccess(List<UserTrace> reportTypes) {
                    if (listener != null) listener.onDataRefreshed();
                }
            });
        } else if (listener != null) {
            listener.onDataRefreshed();
        }
    }

}
