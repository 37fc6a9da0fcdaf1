/*
 * Stores bike parkings in a DBFlow table and replaces the whole table on each save. Each save also
 * stamps the last-refresh preference that SimpleBikeParkingManager reads to judge staleness. Reads
 * are a single-row lookup by id, a row count for emptiness and a rectangle filter on latitude and
 * longitude.
 */
package fr.nornetor.core.parkings.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.BikeParking_Table;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowBikeParkingRepository implements BikeParkingRepository {

    protected Context context;

    public DBFlowBikeParkingRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<BikeParking> parkings, RepositoryTransactionListener listener) {

        Logs.info(this, "parkings:" + (parkings != null ? parkings.size() : "null"));

        Delete delete = new Delete();
        // Save is a full replace: all existing rows are deleted before the new list is inserted,
        // so parkings missing from the new list are gone afterwards.
        delete.from(BikeParking.class).execute();

        // Rows are inserted in batches of 500, and the listener is handed on to be told when the
        // transaction ends.
        DBFlowTransactions.batch(500, parkings, listener);

        // The refresh timestamp is written here, not in the listener's end callback.
        Prefs.editLong(this.context, "parking_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public BikeParking get(String id) {
        // id must be a decimal long string, because Long.parseLong throws NumberFormatException
        // otherwise.
        BikeParking parking = new Select().from(BikeParking.class).where(BikeParking_Table.id.eq(Long.parseLong(id))).querySingle();
        return parking;
    }

    @Override
    public boolean isEmpty() {
        boolean empty = true;
        try {
            empty = new Select(Method.count()).from(BikeParking.class).longValue() == 0;
        }
        catch (SQLiteException e) {
            Logs.warn(this, "count query failed: " + e.getMessage());
        }
        return empty;
    }

    @Override
    public List<BikeParking> inBounds(Bounds bounds) {

        List<BikeParking> parkings = null;

        // Null bounds give a new empty list instead of running a query.
        if (bounds == null) {
            Logs.warn(this, "bounds are null");
            parkings = new ArrayList<>();
        }
        else {
            // The comparisons are strict, so points exactly on an edge are left out. Example: with
            // north 48.9 and south 48.8, a parking at latitude 48.9 is excluded.
            parkings = new Select()
                    .from(BikeParking.class)
                    .where(BikeParking_Table.latitude.lessThan(bounds.north), BikeParking_Table.longitude.lessThan(bounds.east),
                            BikeParking_Table.latitude.greaterThan(bounds.south), BikeParking_Table.longitude.greaterThan(bounds.west))
                    .queryList();
        }

        return parkings;
    }


}
