/*
 * Decides when stored bike parkings must be reloaded and drives that reload, keeping a "ready"
 * flag in preferences. needRefresh looks at the repository and a last-refresh timestamp that the
 * DBFlow repository writes on each save. refresh clears the ready flag and asks the client to load
 * parkings. Either callback result sets the flag back and notifies the listener. setAsDirty
 * backdates the timestamp so that the next needRefresh check reports stale data.
 */
package fr.nornetor.core.parkings.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleBikeParkingManager implements BikeParkingManager {

    protected Context context;
    protected BikeParkingRepository parkingRepository;
    protected ParkingsClient parkingClient;

    public SimpleBikeParkingManager(Context context, ParkingsClient parkingClient, BikeParkingRepository parkingRepository) {
        this.context = context;
        this.parkingRepository = parkingRepository;
        this.parkingClient = parkingClient;
    }

    // --------------------------------------------------------------------------------------------
    //  Implem
    // --------------------------------------------------------------------------------------------

    @Override
    public boolean isEnabled() {
        // Enabled needs both the feature and the user's "show_parkings" preference, so an
        // available feature can still be switched off.
        return this.isAvailable() && Prefs.getBoolean(this.context, "show_parkings");
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.PARKING.isAvailable(this.context);
    }

    @Override
    public boolean needRefresh() {

        boolean needRefresh = false;

        // When the feature is unavailable, no refresh is ever requested, even if the repository is
        // empty.
        if (!this.isAvailable()) {
            needRefresh = false;
        }
        else if (this.parkingRepository.isEmpty()) {
            needRefresh = true;
        }
        else {
            // Data is considered stale three months after the last refresh
            long dbDateLong = Prefs.getLong(this.context, "parking_date_last_refresh");
            DateTime dbDate = new DateTime(dbDateLong);
            DateTime now = new DateTime();
            // Example: a refresh stored four months ago is past its three-month limit, so this
            // returns true; one stored two months ago returns false.
            needRefresh = dbDate.plusMonths(3).isBefore(now) ? true : false;
        }

        return needRefresh;
    }

    @Override
    public void setAsDirty() {
        // Backdating by a year puts the timestamp past the three-month limit, so a non-empty
        // repository is still reported as needing a refresh.
        Prefs.editLong(this.context, "parking_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void refresh(final RefreshDataListener listener) {
        if (this.isAvailable()) {
            // isReady reports false from here until one of the loadFromServer callbacks sets the
            // flag back.
            this.setAsNotReady();
            this.loadFromServer(listener);
        }
        else {
            // With the feature off, the listener is still called at once, so a caller waiting on
            // refresh always gets a completion.
            this.setAsReady();
            listener.onDataRefreshed();
        }
    }

    private void loadFromServer(final RefreshDataListener listener) {

        Logs.method(this);

        this.setAsNotReady();

        this.parkingClient.loadParkings(new NornetorCallback<List<BikeParking>>() {
            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, String.valueOf(failure.getType()));
                // A failure also marks the data ready and notifies the listener, so "ready" means
                // the load attempt finished, not that it succeeded.
                SimpleBikeParkingManager.this.setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<BikeParking> payload) {
                Logs.verbose(this, "payload:" + payload.size());
                // The payload is not stored here; with ParkingsClientRetrofit, the parkings are
                // already saved before this callback runs.
                SimpleBikeParkingManager.this.setAsReady();
                listener.onDataRefreshed();
            }
        });

    }

    @Override
    public void init() {
        // init marks the data ready without loading anything; needRefresh decides separately
        // whether a load is due.
        this.setAsReady();
    }

    @Override
    public boolean isReady() {
        // Reads the flag that setAsReady and setAsNotReady write under the same preference key.
        return Prefs.getBoolean(this.context, "prefs_bike_parking_base_data_loaded");
    }

    private void setAsReady() {
        Prefs.editBoolean(this.context, "prefs_bike_parking_base_data_loaded", true);
    }

    private void setAsNotReady() {
        Prefs.editBoolean(this.context, "prefs_bike_parking_base_data_loaded", false);
    }


}
