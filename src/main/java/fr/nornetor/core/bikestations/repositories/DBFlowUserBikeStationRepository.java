/*
 * Stores the user's favorite bike stations in a DBFlow table keyed by bike station id. A full save
 * wipes the table, writes the new list in batches of ten, and records the refresh time in the
 * preference that SimpleUserBikeStationManager.needRefresh reads. Single adds and removals go
 * straight through the model's own save and delete. The favorite check is a lookup by station id.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.UserBikeStation_Table;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowUserBikeStationRepository implements UserBikeStationRepository {

    protected Context context;

    public DBFlowUserBikeStationRepository(Context context) {
        this.context = context;
    }

    public UserBikeStation get(long idBikeStation) {
        // Returns the first row for that station id, or null when none matches; isFavorite depends
        // on that null.
        return (UserBikeStation) new Select()
                .from(UserBikeStation.class)
                .where(UserBikeStation_Table.idBikeStation.eq(idBikeStation))
                .querySingle();
    }

    @Override
    public boolean isFavorite(long idBikeStation) {
        return get(idBikeStation) != null;
    }

    @Override
    public void add(UserBikeStation userBikeStation) {
        Logs.method(this, "userBikeStation: " + userBikeStation);
        userBikeStation.save();
    }

    @Override
    public void save(List<UserBikeStation> userBikeStations) {
        Logs.method(this, "userBikeStations: " + (userBikeStations != null ? userBikeStations.size() : "null"));
        // Deleting every row first makes the list a full replacement, so stations absent from it
        // stop being favorites.
        new Delete().from(UserBikeStation.class).execute();
        DBFlowTransactions.batch(10, userBikeStations);
        // Written once the batch call returns; this is the time needRefresh compares against its
        // one-year window.
        Prefs.editLong(context, "user_bike_station_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public List<UserBikeStation> all() {
        return SQLite.select()
                .from(UserBikeStation.class)
                .queryList();
    }

    @Override
    public boolean isEmpty() {
        // Starts false, so a failed count reports the table as not empty and needRefresh moves on
        // to its timestamp check.
        boolean isEmpty = false;
        try {
            long count = new Select(Method.count())
                    .from(UserBikeStation.class)
                    .longValue();
            String message = "is " + (count == 0L ? "" : "not ") + "empty";
            Logs.method(this, message);
            isEmpty = count == 0L;
        } catch (SQLiteException e) {
            Logs.method(this, "count failed: " + e.getMessage());
        }
        return isEmpty;
    }

    @Override
    public void remove(UserBikeStation userBikeStation) {
        // Removal uses the model's own delete, so the given object must match an existing row to
        // have any effect.
        userBikeStation.delete();
    }
}
