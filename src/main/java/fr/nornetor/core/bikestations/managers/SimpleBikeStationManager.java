/*
 * Decides whether bike station data is shown and when it is refreshed, and drives the refresh
 * through the client while tracking progress in preferences. A readiness flag under
 * "prefs_bss_base_data_loaded" is cleared when a load starts and set again when it ends, on
 * success and on failure alike. isReady therefore reads false only while a load is in flight.
 * Staleness comes from the "bss_date_last_refresh" timestamp, which
 * DbFlowBikeStationRepository.save writes and setAsDirty moves back. refresh checks availability
 * first, then loadFromServer fetches providers and, only after they succeed, stations.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleBikeStationManager implements BikeStationManager {

    protected Context context;
    protected BikeStationClient bikeStationClient;
    protected BikeStationProviderRepository bssProviderRepository;
    protected BikeStationRepository bssRepository;

    public SimpleBikeStationManager(Context context, BikeStationClient bikeStationClient, BikeStationRepository bssRepository, BikeStationProviderRepository bssProviderRepository) {
        this.context = context;
        this.bikeStationClient = bikeStationClient;
        this.bssRepository = bssRepository;
        this.bssProviderRepository = bssProviderRepository;
    }

    @Override
    public boolean isEnabled() {
        // Enabled needs both the feature check and the "show_vls" preference, so a disabled
        // feature overrides the preference.
        return isAvailable() && Prefs.getBoolean(context, "show_vls");
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.BSS.isAvailable(context);
    }

    @Override
    public void init() {
        // Marks data as ready at startup without loading anything; needRefresh decides separately
        // whether a load is due.
        setAsReady();
    }

    @Override
    public boolean needRefresh() {
        // An unavailable feature never needs a refresh, and an empty station table always does,
        // whatever the timestamp says.
        if (!isAvailable()) return false;
        if (bssRepository.isEmpty()) return true;
        long dataLastRefreshLong = Prefs.getLong(context, "bss_date_last_refresh");
        DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
        DateTime now = new DateTime();
        // Stale once more than one month has passed since the stored time; data saved 40 days ago
        // is stale, data saved 20 days ago is not.
        return dataLastRefresh.plusMonths(1).isBefore(now);
    }

    @Override
    public void setAsDirty() {
        // A timestamp one year old is far past the one-month window, so needRefresh returns true
        // on its next call while the feature is available.
        Prefs.editLong(context, "bss_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void refresh(final RefreshDataListener listener) {
        // The listener is still called and the flag set to ready when the feature is unavailable,
        // so anyone waiting on the refresh is released.
        if (!isAvailable()) {
            setAsReady();
            listener.onDataRefreshed();
            return;
        }
        setAsNotReady();
        loadFromServer(listener);
    }

    public void loadFromServer(final RefreshDataListener listener) {
        Logs.method(this);
        // Cleared here too because loadFromServer is public and can be called without going
        // through refresh.
        setAsNotReady();
        bikeStationClient.loadProviders(new NornetorCallback<List<BikeStationProvider>>() {
            @Override
            public void onFailure(ClientFailure error) {
                Logs.error(this, "loadProviders - onFailure");
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<BikeStationProvider> list) {
                Logs.verbose(this, "loadProviders - onSuccess :" + list.size());
                // Stations are requested only after providers succeed; a provider failure ends the
                // load without asking for stations.
                bikeStationClient.loadStations(new NornetorCallback<List<BikeStation>>() {
                    @Override
                    public void onFailure(ClientFailure error) {
                        Logs.error(this, "loadStations - onFailure");
                        setAsReady();
                        listener.onDataRefreshed();
                    }

                    @Override
                    public void onSuccess(List<BikeStation> list) {
                        Logs.verbose(this, "loadStations - onSuccess :" + list.size());
                        // Every callback path ends with the same two calls, so the ready flag is
                        // restored before the listener hears that the refresh ended.
                        setAsReady();
                        listener.onDataRefreshed();
                    }
                });
            }
        });
    }

    /**
     * The readiness flag lives in Prefs rather than in a field, so isReady reads the stored value
     * and not instance state.
     */
    private void setAsReady() {
        Prefs.editBoolean(context, "prefs_bss_base_data_loaded", true);
    }

    private void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_bss_base_data_loaded", false);
    }

    @Override
    public boolean isReady() {
        return Prefs.getBoolean(context, "prefs_bss_base_data_loaded");
    }
}
