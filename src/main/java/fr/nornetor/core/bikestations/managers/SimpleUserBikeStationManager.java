/*
 * Controls whether the signed-in user's favorite bike stations are shown and when they are
 * reloaded from the server. Availability needs both the account manager and the user bike station
 * feature. Refresh also needs a connected user; without one, the listener is told at once that the
 * refresh ended. Staleness is read from "user_bike_station_date_last_refresh", which
 * DBFlowUserBikeStationRepository.save writes. No readiness state is kept, so isReady returns
 * true.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.RefreshDataNornetorCallback;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleUserBikeStationManager implements UserBikeStationManager {

    private Context context;
    private AccountManager accountManager;
    private UserBikeStationClient userBikeStationClient;
    private UserBikeStationRepository userBikeStationRepository;

    public SimpleUserBikeStationManager(Context context, AccountManager accountManager, UserBikeStationClient userBikeStationClient, UserBikeStationRepository userBikeStationRepository) {
        this.context = context;
        this.accountManager = accountManager;
        this.userBikeStationClient = userBikeStationClient;
        this.userBikeStationRepository = userBikeStationRepository;
    }

    @Override
    public boolean isEnabled() {
        // Enabled also needs the "show_bike_station_places" preference to be set.
        return isAvailable() && Prefs.getBoolean(context, "show_bike_station_places");
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() &&
                AppFeature.ACCOUNT_USER_BIKE_STATION.isAvailable(context);
    }

    /**
     * Nothing to prepare here; favorites are loaded only through refresh.
     */
    @Override
    public void init() {
    }

    @Override
    public boolean needRefresh() {
        if (!isAvailable()) return false;
        // Without a connected user there is nothing to fetch, so no refresh is requested even if
        // the table is empty.
        if (!accountManager.isUserConnected()) return false;
        if (userBikeStationRepository.isEmpty()) return true;
        long dataLastRefreshLong = Prefs.getLong(context, "user_bike_station_date_last_refresh");
        DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
        DateTime now = new DateTime();
        // Stale only after one year: data saved 400 days ago needs a refresh, data saved 300 days
        // ago does not.
        return dataLastRefresh.plusYears(1).isBefore(now);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setAsDirty() {
        Prefs.editLong(context, "user_bike_station_date_last_refresh", new DateTime().minusDays(3).getMillis());
    }

    @Override
    public void refresh(final RefreshDataListener listener) {
        // The failed precondition is logged and reported as a finished refresh rather than an
        // error, so the listener still gets its callback.
        if (!isAvailable() || !accountManager.isUserConnected()) {
            Logs.warn(this, "Could not refresh");
            listener.onDataRefreshed();
            return;
        }
        loadFromServer(listener);
    }

    public void loadFromServer(final RefreshDataListener listener) {
        Logs.method(this);
        // The callback base class also receives the listener, and both outcomes end by telling the
        // listener the refresh ended.
        userBikeStationClient.loadUserBikeStations(new RefreshDataNornetorCallback<List<UserBikeStation>>(listener) {

            @Override
            public void onFailure(ClientFailure error) {
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<UserBikeStation> reportTypes) {
                listener.onDataRefreshed();
            }
        });
    }

}
