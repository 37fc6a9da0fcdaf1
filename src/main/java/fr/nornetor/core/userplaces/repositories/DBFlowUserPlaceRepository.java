/*
 * Stores user places in a local SQLite table through DBFlow query builders, and uses preferences
 * as a second source. Reads build a Select on the UserPlace table and return either the first
 * match or a list. Writes go through the model's own save and delete, or through a batch for a
 * whole list. Home and work lookups check the table first and fall back to addresses stored in
 * preferences.
 */
package fr.nornetor.core.userplaces.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.UserPlace_Table;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class DBFlowUserPlaceRepository implements UserPlaceRepository {

    /**
     * Used only to reach preferences: for the refresh timestamp and for the home and work
     * fallbacks.
     */
    protected Context context;

    //region CONSTRUCTORS

    public DBFlowUserPlaceRepository(Context context) {
        this.context = context;
    }

    //endregion

    //region GETTERS

    @Override
    public UserPlace get(long id) {
        return new Select().from(UserPlace.class)
                .where(UserPlace_Table.id.eq(id))
                .querySingle();
    }

    //endregion

    //region SAVE

    @Override
    public void save(UserPlace userPlace) {
        Logs.method(this, "userPlace: " + userPlace);
        userPlace.save();
    }

    @Override
    public void save(List<UserPlace> userPlaces) {
        // Rows are handed over in batches of 50. Once the batch call returns, the current time in
        // milliseconds is stored under user_place_date_last_refresh.
        Logs.method(this, "userPlaces: " + (userPlaces != null ? userPlaces.size() : "null"));
        // Insert all user places in batches
        DBFlowTransactions.batch(50, userPlaces);
        // TODO: clear table and insert ?
        Prefs.editLong(context, "user_place_date_last_refresh", new DateTime().getMillis());
    }

    //endregion

    //region QUERIES

    @Override
    public List<UserPlace> all() {
        return new Select().from(UserPlace.class)
                .queryList();
    }

    @Override
    public List<UserPlace> allWithoutHomeAndWork() {
        return new Select().from(UserPlace.class)
                .where(UserPlace_Table.type.isNot(UserPlaceType.HOME))
                .and(UserPlace_Table.type.isNot(UserPlaceType.WORK))
                .queryList();
    }

    @Override
    public boolean isEmpty() {
        long count;
        try {
            // If the count query throws an SQLiteException, the count is set to 0, so the table is
            // reported empty and the error does not propagate.
            count = new Select(Method.count()).from(UserPlace.class).longValue();
        } catch (SQLiteException e) {
            count = 0;
        }
        Logs.debug(this, count == 0 ? "is empty" : "is not empty");
        return count == 0;
    }

    //endregion

    //region DELETE

    @Override
    public void remove(UserPlace userPlace) {
        userPlace.delete();
    }

    @Override
    public void clear() {
        // Deletes every row in one statement. The home and work addresses in preferences are left
        // alone, so getHome and getWork can still return a place after a clear.
        new Delete().from(UserPlace.class).execute();
    }

    //endregion

    //region SPECIFIC

    @Override
    public UserPlace getHome() {
        // If several HOME rows exist, only the first is returned. With no row, the preferences
        // address is converted but not written to the table, and null is returned when neither
        // source has one.
        UserPlace userPlace = new Select().from(UserPlace.class)
                .where(UserPlace_Table.type.eq(UserPlaceType.HOME))
                .querySingle();
        // If no home in the database, fall back to the preferences
        if (userPlace == null) {
            // Check in the preferences
            GeoAddress home = Prefs.getObject(context, "user_home_address", GeoAddress.class);
            if (home != null) {
                userPlace = UserPlace.fromGeoAddress(home);
            }
        }
        return userPlace;
    }

    @Override
    public UserPlace getWork() {
        // Same lookup as getHome, using WORK and the user_work_address key.
        UserPlace userPlace = new Select().from(UserPlace.class)
                .where(UserPlace_Table.type.eq(UserPlaceType.WORK))
                .querySingle();
        // If no work in the database, fall back to the preferences
        if (userPlace == null) {
            // Check in the preferences
            GeoAddress work = Prefs.getObject(context, "user_work_address", GeoAddress.class);
            if (work != null) {
                userPlace = UserPlace.fromGeoAddress(work);
            }
        }
        return userPlace;
    }

    //endregion

    @Override
    public UserPlace recognize(GeoAddress address) {
        From select = new Select().from(UserPlace.class);
        // SQL evaluates AND before OR, so this matches rows whose latitude and longitude both
        // equal the address exactly. When the address has text, it also matches rows with the same
        // text, even if their coordinates differ. Coordinates are compared by exact equality with
        // no tolerance, and with several matches querySingle returns only the first.
        Where<UserPlace> where = select.where(UserPlace_Table.latitude.eq(address.getLatitude()))
                .and(UserPlace_Table.longitude.eq(address.getLongitude()));
        if (address.hasAddress()) {
            where = where.or(UserPlace_Table.address.eq(address.getAddress()));
        }
        return where.querySingle();
    }
}
