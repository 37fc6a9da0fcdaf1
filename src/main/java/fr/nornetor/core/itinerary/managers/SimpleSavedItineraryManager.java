/*
 * Decides when saved itinerary data needs refreshing and drives that refresh through
 * SavedItineraryClient, keeping a last-refresh timestamp and a ready flag in Prefs. needRefresh
 * reads the timestamp and setAsDirty backdates it. refresh calls loadFromServer, which clears the
 * ready flag, gathers route ids from locally stored rides, then requests user-related itineraries
 * when the user is connected, followed by ride-related ones. Each callback, success or failure,
 * sets the flag back to ready and notifies the listener.
 */
package fr.nornetor.core.itinerary.managers;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SimpleSavedItineraryManager implements SavedItineraryManager {

    protected AccountManager accountManager;
    protected Context context;
    protected SavedItineraryRepository savedItineraryRepository;
    protected SavedItineraryClient savedItineraryClient;

    public SimpleSavedItineraryManager(Context context, AccountManager accountManager, SavedItineraryClient savedItineraryClient, SavedItineraryRepository savedItineraryRepository) {
        this.context = context;
        this.savedItineraryRepository = savedItineraryRepository;
        this.savedItineraryClient = savedItineraryClient;
        this.accountManager = accountManager;
    }

    @Override
    public boolean isEnabled() {
        return isAvailable();
    }

    /**
     * The manager is available when either the account feature or the rides feature is available
     * for this context.
     */
    @Override
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context) || AppFeature.RIDES.isAvailable(context);
    }

    /**
     * Loads nothing at init; it only marks the data ready, so isReady stays true until a refresh
     * starts.
     */
    @Override
    public void init() {
        setAsReady();
    }

    /**
     * An empty repository forces a refresh. Otherwise a refresh is needed once three months have
     * passed since the stored time; for example, a refresh 100 days ago plus three months is about
     * 90 days ago, which is before now, so the result is true.
     */
    @Override
    public boolean needRefresh() {

        boolean result;
        if (!isAvailable()) {
            result =  false;
        } else if (savedItineraryRepository.isEmpty()) {
            result = true;
        } else {
            long dataLastRefreshLong = Prefs.getLong(context, "saved_itinerary_date_last_refresh");
            DateTime dataLastRefresh = new DateTime(dataLastRefreshLong);
            DateTime now = new DateTime();
            result =  dataLastRefresh.plusMonths(3).isBefore(now);
        }
        return result;
    }

    @Override
    public void setAsDirty() {
        // A timestamp one year back is already past the three-month window, so the next
        // needRefresh returns true whenever the manager is available.
        Prefs.editLong(context, "saved_itinerary_date_last_refresh", new DateTime().minusYears(1).getMillis());
    }

    /**
     * When the manager is unavailable, no request is sent, but the data is still marked ready and
     * the listener is notified so the caller does not wait forever.
     */
    @Override
    public void refresh(RefreshDataListener listener) {
        if (isAvailable()) {
            loadFromServer(listener);
        } else {
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshDataListener listener) {
        Logs.method(this);
        // Cleared before any request is sent, so isReady reports false while the requests are in
        // flight.
        setAsNotReady();

        // Collects both route directions of every locally stored ride, skipping ids already
        // present; the list stays empty when the rides feature is unavailable.
        final List<String> rideIds = new ArrayList<>();

        if (AppFeature.RIDES.isAvailable(context)) {
            List<Ride> rideRoutes = new Select(Ride_Table.route_atob, Ride_Table.route_btoa)
                      .from(Ride.class)
                      .queryList();
            for (Ride rideRoute : rideRoutes) {
                if (!rideIds.contains(rideRoute.route_atob)) rideIds.add(rideRoute.route_atob);
                if (!rideIds.contains(rideRoute.route_btoa)) rideIds.add(rideRoute.route_btoa);
            }
        }

        // For a connected user the ride-related request is sent only after the user-related
        // request succeeds; if that first request fails, the chain stops there and the listener is
        // notified at once.
        if (accountManager.isUserConnected()) {

            savedItineraryClient.loadUserRelated(new NornetorCallback<List<SavedItinerary>>() {
                @Override
                public void onFailure(ClientFailure failure) {
                    setAsReady();
                    listener.onDataRefreshed();
                }

                @Override
                public void onSuccess(final List<SavedItinerary> savedItineraries) {

                    savedItineraryClient.loadRideRelated(rideIds, new NornetorCallback<List<SavedItinerary>>() {
                        @Override
                        public void onFailure(ClientFailure failure) {
                            setAsReady();
                            listener.onDataRefreshed();
                        }

                        @Override
                        public void onSuccess(List<SavedItinerary> savedItineraries) {
                            setAsReady();
                            listener.onDataRefreshed();
                        }
                    });
                }
            });

        } else {

            savedItineraryClient.loadRideRelated(rideIds, new NornetorCallback<List<SavedItinerary>>() {
                @Override
                public void onFailure(ClientFailure failure) {
                    setAsReady();
                    listener.onDataRefreshed();
                }

                @Override
                public void onSuccess(List<SavedItinerary> savedItineraries) {
                    setAsReady();
                    listener.onDataRefreshed();
                }
            });
        }
    }

    /**
     * Reads the flag that setAsReady and setAsNotReady write under the same Prefs key.
     */
    @Override
    public boolean isReady() {
        return Prefs.getBoolean(context, "prefs_saved_itinerary_base_data_loaded");
    }

    private void setAsReady() {
        Prefs.editBoolean(context, "prefs_saved_itinerary_base_data_loaded", true);
    }

    private void setAsNotReady() {
        Prefs.editBoolean(context, "prefs_saved_itinerary_base_data_loaded", false);
    }
}
