/*
 * Keeps location history both in the LocationEvent table and in an in-memory LinkedList cache
 * ordered oldest to newest. The cache is loaded lazily on the first call that needs it. add and
 * clear then update cache and table together, and reads are served from memory, except count,
 * which queries the table. addFromLocation turns a platform Location into a LocationEvent, derives
 * its speeds from recent history via getLatest, then stores it through add. The enabled flag is
 * only stored and reported here.
 */
package fr.nornetor.core.geolocation.history.repositories;

import android.content.Context;
import android.location.Location;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.LocationEvent_Table;
import fr.nornetor.core.utils.Doubles;
import fr.nornetor.core.utils.LocationEventUtils;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * This is repository for saved locations. We can add, delete, activate, disable,
 * and other useful methods.
 */
public class DBFlowLocationEventRepository implements LocationEventRepository {
    protected Context context;
    protected boolean isEnabled = false;
    /**
     * Cache of saved events, oldest first; null until refreshAll first runs.
     */
    protected LinkedList<LocationEvent> all = null;
    /**
     * Time of the last successful save, used by add to gate writes; null until the first save.
     */
    protected DateTime lastInsert;

    /**
     * Constructor
     *
     * @param context this application context;
     */
    public DBFlowLocationEventRepository(Context context) {
        this.context = context;
    }


    @Override
    public LocationEvent addFromLocation(Location lastLocation) {
        LocationEvent newLocationHistory = new LocationEvent(new GeoPoint(lastLocation.getLatitude(),
                lastLocation.getLongitude(), lastLocation.getAltitude()));
        // Returns up to three events from the last three minutes, newest first, and does not
        // include the event being built.
        List<LocationEvent> lastLocationsForLowPass = getLatest(3);
        List<LocationEvent> lastLocations = new ArrayList<>();
        // lastLocations ends as [new event, newest recent event], or only the new event when
        // nothing is recent; realSpeed is computed over that pair.
        if (lastLocationsForLowPass.size() > 0) {
            lastLocations.add(lastLocationsForLowPass.get(0));
        }
        lastLocations.add(0, newLocationHistory);


        double realSpeed = 0;
        double bikeAverageSpeed = 0;
        // With an empty history both derived speeds stay 0; locationProviderSpeed always comes
        // from the platform Location.
        if (!isEmpty()) {
            realSpeed = (float) LocationEventUtils.calculateSpeed(lastLocations);
            bikeAverageSpeed = LocationEventUtils.calculateSpeed(lastLocationsForLowPass);
        }
        double locationProviderSpeed = lastLocation.getSpeed();

        newLocationHistory.realSpeed = Doubles.precise(realSpeed, 2);
        newLocationHistory.locationProviderSpeed = Doubles.precise(locationProviderSpeed, 2);
        newLocationHistory.averageSpeed = Doubles.precise(bikeAverageSpeed, 2);

        Logs.debug(this, "Adding : " + newLocationHistory + ", real:" + newLocationHistory.realSpeed);
        // add may skip the save, but the event is returned with its speeds either way.
        add(newLocationHistory);

        return newLocationHistory;
    }

    /**
     * Add a new LocationPoint history.
     *
     * @param locationEvent Point to add
     */
    public void add(LocationEvent locationEvent) {
        // Loads the cache first so the appended event sits after the existing history.
        if (all == null) {
            refreshAll();
        }

        DateTime timeBetweenTwoHistory = new DateTime().minusSeconds(0);

        // With a zero-second window the save happens unless lastInsert is at or after the current
        // instant, so a second add in the same millisecond as the previous save is dropped.
        if (lastInsert == null || lastInsert.isBefore(timeBetweenTwoHistory)) {
            // Saved to the table, then appended at the cache tail, keeping the cache ordered by
            // insertion.
            locationEvent.save();
            all.add(locationEvent);
            lastInsert = new DateTime();
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void enable() {
        isEnabled = true;
    }

    @Override
    public void disable() {
        isEnabled = false;
    }

    @Override
    public void clear() {
        if (all == null) {
            refreshAll();
        }
        all.clear();
        // Deletes every row of the table after emptying the cache.
        new Delete().from(LocationEvent.class).execute();
    }

    @Override
    public LinkedList<LocationEvent> all() {
        if (all == null) {
            refreshAll();
        }
        // The copy is shallow: callers can reorder or trim the list without touching the cache,
        // but the LocationEvent objects are shared.
        return (LinkedList<LocationEvent>) all.clone();
    }

    private void refreshAll() {
        // Ascending on created, so getFirst gives the oldest loaded event and getLast the newest.
        List<LocationEvent> allFromDb = SQLite.select().from(LocationEvent.class)
                .orderBy(LocationEvent_Table.created, true).queryList();
        all = new LinkedList<>();
        for (LocationEvent history : allFromDb) {
            all.add(history);
        }
    }

    @Override
    public LocationEvent getLast() {
        if (all == null) {
            refreshAll();
        }
        // Returns null on an empty history.
        return all.size() > 0 ? all.getLast() : null;
    }

    @Override
    public LocationEvent getFirst() {
        if (all == null) {
            refreshAll();
        }
        return all.size() > 0 ? all.getFirst() : null;
    }

    @Override
    public long count() {
        // Counts table rows directly, so it reflects the database even when the cache has not been
        // loaded.
        return new Select(Method.count())
                .from(LocationEvent.class)
                .longValue();
    }

    public List<LocationEvent> getLatest(int limit) {
        // This local copy from all() shadows the cache field.
        List<LocationEvent> all = all();

        List<LocationEvent> locationEvents;
        if (all.size() > 0) {
            DateTime aFewMinutesAgo = new DateTime().minusMinutes(3);

            // Math.max clamps the start when fewer than limit events exist; with 2 cached and
            // limit 3 this is subList(0, 2).
            List<LocationEvent> latestsToCheckDateTime = all.subList(Math.max(all.size() - limit, 0),
                    all.size());

            locationEvents = new ArrayList<>();

            for (LocationEvent history : latestsToCheckDateTime) {
                if (history.created.isAfter(aFewMinutesAgo)) {
                    // Inserting at index 0 reverses the order, so for recent times t2<t3<t4 the
                    // result is [t4, t3, t2].
                    locationEvents.add(0, history);
                }
            }
        } else {
            locationEvents = new ArrayList<>();
        }
        return locationEvents;
    }

    @Override
    public boolean isEmpty() {
        if (all == null) {
            refreshAll();
        }
        return all.size() == 0;
    }

}
