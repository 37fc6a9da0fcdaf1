/*
 * Stores user traces in a local DBFlow table and treats rows whose created column is null as not
 * yet synced. Query failures are reported through ExceptionsHandler and turned into default
 * results, so callers get a list or a boolean rather than an exception.
 */
package fr.nornetor.core.usertraces.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTrace_Table;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class DBFlowUserTraceRepository implements UserTraceRepository {

    protected Context context;

    public DBFlowUserTraceRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(UserTrace userPlace) {
        Logs.method(this, "userTrace: " + userPlace);
        userPlace.save();
    }

    @Override
    public List<UserTrace> allNotSynced() {
        // Starts from an empty list, so a failed query returns an empty list and never null.
        List<UserTrace> traces = new ArrayList<>();
        try {
            traces = new Select()
                    .from(UserTrace.class)
                    .where(UserTrace_Table.created.isNull())
                    .queryList();
        } catch (Exception e) {
            // On any query failure, the unsynced rows are deleted before the error is reported.
            // The caller then receives an empty list, and those rows no longer exist.
            new Delete()
                    .from(UserTrace.class)
                    .where(UserTrace_Table.created.isNull())
                    .query();

            ExceptionsHandler.handle(e);
        }
        return traces;
    }

    @Override
    public boolean isEmpty() {
        try {
            // Counts every row, synced or not. A SQLite failure reports the table as empty, which
            // makes needRefresh ask for a refresh.
            long count = new Select(Method.count())
                    .from(UserTrace.class)
                    .longValue();
            Logs.debug(this, count == 0 ? "is empty" : "is not empty");
            return count == 0;
        } catch (SQLiteException e) {
            ExceptionsHandler.handle(e);
            return true;
        }
    }

    @Override
    public void removeNotSynced(UserTrace userTrace) {
        // Rows are matched by title, start time and end time, not by id. Every row sharing those
        // three values is deleted, whether or not its created column is set.
        new Delete()
                .from(UserTrace.class)
                .where(UserTrace_Table.title.is(userTrace.title))
                .and(UserTrace_Table.startDateTime.is(userTrace.startDateTime))
                .and(UserTrace_Table.endDateTime.is(userTrace.endDateTime))
                .execute();
    }


}
