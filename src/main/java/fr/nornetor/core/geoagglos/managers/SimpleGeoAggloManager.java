/*
 * Decides when geo agglomeration data needs refreshing and runs the refresh through the REST
 * client, but only while the GEOAGGLO feature is available. Staleness comes from a last-refresh
 * timestamp kept in Prefs, and a readiness flag, also kept in Prefs, is cleared while a server
 * load runs. The listener passed to refresh is called on every path: when the feature is
 * unavailable, when loading fails and when it succeeds.
 */
package fr.nornetor.core.geoagglos.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleGeoAggloManager implements GeoAggloManager {

    // ------------------------------------------
    // Member variables
    // ------------------------------------------

    /**
     * Android application context.
     */
    protected Context context;

    /**
     * GeoAgglo repository
     */
    protected GeoAggloRepository geoAggloRepository;

    /**
     * Rest client
     */
    protected GeoAggloClient geoAggloClient;

    // ------------------------------------------
    // Constructor
    // ------------------------------------------

    /**
     * Construct a new {@link SimpleGeoAggloManager}
     *
     * @param context
     */
    public SimpleGeoAggloManager(Context context, GeoAggloClient geoAggloClient, GeoAggloRepository geoAggloRepository) {
        this.context = context;
        this.geoAggloRepository = geoAggloRepository;
        this.geoAggloClient = geoAggloClient;
    }

    // ------------------------------------------
    // EnablableManager interface
    // ------------------------------------------

    @Override
    public boolean isEnabled() {
        // Enabled and available are the same check here.
        return isAvailable();
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.GEOAGGLO.isAvailable(context);
    }

    // ------------------------------------------
    // RefreshableDataManager interface
    // ------------------------------------------

    @Override
    public void init() {
        // Backdating the timestamp makes the next needRefresh call return true whenever the
        // feature is available.
        setAsDirty();
    }

    @Override
    public boolean needRefresh() {
        if (!isAvailable()){
            // TODO Se positionner is ready ?
            return false;
        }

        // An empty repository forces a refresh whatever the stored timestamp says.
        if (geoAggloRepository.isEmpty()){
            return true;
        }
        else {
            // Check the date of last refresh
            long dataLastRefreshLong = Prefs.getLong(context, "geoagglo_date_last_refresh");
            DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
            DateTime now = new DateTime();

            // Refresh only if last refresh is further than 3 month
            return dataLastRefresh.plusMonths(3).isBefore(now);
        }
    }

    @Override
    public void setAsDirty() {
        // Stores a time one year back, well outside the three-month window, so the data counts as
        // stale.
        Prefs.editLong(context, "geoagglo_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void refresh(final RefreshableDataManager.RefreshDataListener listener) {
        // When the feature is unavailable, the flag is marked ready and the listener is called at
        // once, so callers are not left waiting for a load that never starts.
        if (isAvailable()) {
            setAsNotReady();
            loadFromServer(listener);
        } else {
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    private void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        Logs.method(this);

        // The flag stays false until one of the callback branches sets it again.
        setAsNotReady();

        geoAggloClient.loadGeoAgglos(new NornetorCallback<List<GeoAgglo>>() {
            @Override
            public void onFailure(ClientFailure failure) {
                // A failure leaves the stored timestamp unchanged, so stale data stays stale for
                // the next needRefresh check, yet readiness is still restored.
                Logs.error(this, String.valueOf(failure.getType()));
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<GeoAgglo> geoAgglos) {
                Logs.verbose(this, "payload:" + geoAgglos.size());
                // Recording the current time starts a new three-month window.
                Prefs.editLong(context, "geoagglo_date_last_refresh", new DateTime().getMillis());
                setAsReady();
                listener.onDataRefreshed();
            }
        });
    }

    @Override
    public boolean isReady() {
        // The flag lives in Prefs, so every manager built on the same context sees the same value.
        return Prefs.getBoolean(context, "prefs_geo_agglos_base_data_loaded");
    }

    private void setAsReady() {
        Prefs.editBoolean(context, "prefs_geo_agglos_base_data_loaded", true);
    }

    private void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_geo_agglos_base_data_loaded", false);
    }

}
