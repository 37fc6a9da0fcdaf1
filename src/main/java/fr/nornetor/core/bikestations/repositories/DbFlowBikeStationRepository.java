/*
 * Keeps the bike station table in DBFlow: full replacement on save, availability updates in
 * batches, and queries by id, map bounds, label text and id list. save and updateAvailabilities
 * each record a refresh time in preferences. save uses the key that
 * SimpleBikeStationManager.needRefresh reads. Area, text and id-list queries return only OPEN
 * stations, while a lookup by single id returns any status. Availability updates run as direct SQL
 * updates per station, falling back to loading and saving each model if SQLite throws.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStation_Table;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.StringsUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DbFlowBikeStationRepository implements BikeStationRepository {

    protected Context context;

    public DbFlowBikeStationRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<BikeStation> stations, final RepositoryTransactionListener listener) {
        Logs.method(this, "stations: " + (stations != null ? stations.size() : 0));
        // All stations are deleted before the batch, so the new list replaces the table rather
        // than merging into it.
        new Delete().from(BikeStation.class).execute();
        // Writes in batches of 300 and forwards the end of the transaction; the caller's listener
        // must be non-null because it is called without a check.
        DBFlowTransactions.batch(300, stations, new RepositoryTransactionListener() {
            @Override
            public void onTransactionEnd() {
                listener.onTransactionEnd();
            }
        });
        // Written once the batch call returns; SimpleBikeStationManager.needRefresh compares this
        // time against its one-month window.
        Prefs.editLong(context, "bss_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public BikeStation get(String id) {
        return SQLite.select().from(BikeStation.class)
                .where(BikeStation_Table.id.eq(Long.parseLong(id)))
                .querySingle();
    }

    /**
     * Column subset used by search when simplified is true; the other columns of the returned
     * models are not read from the table.
     */
    private static Select selectSimplified(){
        return new Select(
                BikeStation_Table.id,
                BikeStation_Table.latitude,
                BikeStation_Table.longitude,
                BikeStation_Table.availableBikes,
                BikeStation_Table.availablePlaces,
                BikeStation_Table.address,
                BikeStation_Table.label,
                BikeStation_Table.status,
                BikeStation_Table.capacity);
    }

    @Override
    public boolean isEmpty() {
        // Starts false, so a failed count query is treated as a non-empty table.
        boolean isEmpty = false;
        try {
            long count = new Select(Method.count())
                    .from(BikeStation.class)
                    .longValue();
            isEmpty = count == 0L;
        } catch (SQLiteException e) {
            Logs.warn(this, "count query failed: " + e.getMessage());
        }
        return isEmpty;
    }

    public void save(BikeStation station) {
        station.save();
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> availabilities, RepositoryTransactionListener listener) {
        Logs.method(this);
        // Null or empty input ends at once and leaves the availability timestamp untouched. The
        // listener must be non-null on this path.
        if(availabilities == null || availabilities.size() == 0) {
            listener.onTransactionEnd();
            return;
        }
        int batchSize = 300;
        // Lists above 300 are cut into [from,to) windows. With 700 items the windows are [0,300)
        // and [300,600); then to reaches 900, is clamped to 700 and last is set, giving [600,700)
        // before the break. With 600 items the second window ends exactly at the size, and the
        // equality check breaks.
        if (availabilities.size() > batchSize) {
            boolean last = false;
            int from = 0;
            int to = batchSize;
            while (to <= availabilities.size()) {
                List<BikeStationAvailability> subList = availabilities.subList(from, to);
                Logs.info(this, "batching ["+from+","+to+"[ : "+ subList.size() +" obj" + (last? " (last)" :""));
                batchUpdateAvailabilities(subList);
                if (last || to == availabilities.size()) {
                    break;
                }
                from += batchSize;
                to += batchSize;
                if (from < availabilities.size() && to > availabilities.size()) {
                    to = availabilities.size();
                    last = true;
                }
            }
            // The listener is null-checked only on this path, so a null listener is accepted only
            // for lists above 300 items.
            if(listener != null) {
                listener.onTransactionEnd();
            }
        } else {
            batchUpdateAvailabilities(availabilities);
            listener.onTransactionEnd();
        }
        // Kept under a separate key from the full station refresh time, so availability updates do
        // not reset the one-month staleness check.
        Prefs.editLong(context, "bss_availability_date_last_refresh", new DateTime().getMillis());
    }

    public void batchUpdateAvailabilities(List<BikeStationAvailability> availabilities) {
        try {
            for (BikeStationAvailability availability : availabilities) {
                new Update<>(BikeStation.class)
                        .set(
                                BikeStation_Table.availableBikes.eq(availability.availableBikes),
                                BikeStation_Table.availablePlaces.eq(availability.availablePlaces),
                                BikeStation_Table.updated.eq(availability.updated)
                        )
                        .where(BikeStation_Table.id.eq(availability.id))
                        .query();
            }
        } catch (SQLiteException e) {
            // If any update in the sub-list throws SQLiteException, the whole sub-list is redone
            // model by model, including rows the loop had already updated.
            for (BikeStationAvailability availability : availabilities) {
                updateStationAvailability(availability);
            }
        }
    }

    @Override
    public BikeStation updateStationAvailability(BikeStationAvailability availability) {
        // The station is looked up by id; unknown ids are skipped and null is returned.
        BikeStation station = get(String.valueOf(availability.id));
        if (station != null) {
            station.updateAvailability(availability);
            save(station);
        }
        return station;
    }

    @Override
    public List<BikeStation> inBounds(Bounds bounds) {
        // -1 means no limit, since only positive limits are applied.
        return inBounds(bounds, -1);
    }

    public List<BikeStation> inBounds(Bounds bounds, int limit) {
        if (bounds == null){
            Logs.warn(this, "bounds are null");
            return new ArrayList<>();
        }
        // Strict comparisons on every edge exclude stations lying exactly on a bound, and only
        // OPEN stations are returned.
        Where<BikeStation> select = SQLite.select()
                .from(BikeStation.class)
                .where(BikeStation_Table.latitude.lessThan(bounds.north))
                .and(BikeStation_Table.longitude.lessThan(bounds.east))
                .and(BikeStation_Table.latitude.greaterThan(bounds.south))
                .and(BikeStation_Table.longitude.greaterThan(bounds.west))
                .and(BikeStation_Table.status.eq(BikeStation.Status.OPEN));
        if(limit > 0){
            select.limit(limit);
        }
        Logs.verbose(this, "request: " + select.getQuery());
        return select.queryList();
    }

    @Override
    public List<BikeStation> search(String queryString, int numberOfResults, boolean simplified) {
        Select select = new Select();
        if(simplified){
            select = selectSimplified();
        }
        // The query passes through StringsUtils.normalize, is wrapped in % wildcards and is
        // matched against the sanitized label column, so it matches text anywhere in the label,
        // capped at numberOfResults.
        return select
                .from(BikeStation.class)
                .where(BikeStation_Table.label_sanitized.like("%" + StringsUtils.normalize(queryString)  + "%"))
                .and(BikeStation_Table.status.eq(BikeStation.Status.OPEN))
                .limit(numberOfResults)
                .queryList();
    }

    @Override
    public List<BikeStation> get(IdList userBikeStationsIds) {
        // Returns only OPEN stations among the given ids, so closed stations drop out even when
        // their id is listed.
        return new Select()
                .from(BikeStation.class)
                .where(BikeStation_Table.id.in(userBikeStationsIds))
                .and(BikeStation_Table.status.eq(BikeStation.Status.OPEN))
                .queryList();
    }

    @Override
    public void remove(BikeStation bikeStation) {
        bikeStation.delete();
    }
}
