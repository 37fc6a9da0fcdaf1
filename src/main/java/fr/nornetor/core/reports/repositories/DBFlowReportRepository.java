/*
 * Stores Report rows in a local DBFlow table. A bulk save wipes the table, hands the new list to
 * DBFlowTransactions.batch, and stamps "review_date_last_refresh", which
 * SimpleReportManager.needRefresh reads. Rows with a null created value stand for reports not yet
 * synced. allNotSynced returns them, and removeNotSynced deletes rows matching a sent report by
 * content. inBounds returns the reports inside a latitude/longitude rectangle.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Report_Table;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowReportRepository implements ReportRepository {


    protected Context context;
    protected ReportTypeRepository reportTypeRepository;

    public DBFlowReportRepository(Context context, ReportTypeRepository reportTypeRepository)
    {
        this.context = context;
        this.reportTypeRepository = reportTypeRepository;
    }

    @Override
    public void save(List<Report> reports, RepositoryTransactionListener listener)
    {
        Logs.info(this, "Contributions photos :" + ((reports != null)?reports.size():"null"));

        // The delete has no filter, so it also drops unsynced rows whose created is null.
        new Delete().from(Report.class).execute();

        DBFlowTransactions.batch(500, reports, listener);

        // The timestamp is written here rather than in the listener, so it restarts the manager's
        // one-year window as soon as the save is issued.
        Prefs.editLong(context, "review_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public Report get(String idString) {
        // A non-numeric or null id makes Long.parseLong throw NumberFormatException before any
        // query runs.
        long idLong = Long.parseLong(idString);
        // querySingle returns null when no row has this id.
        return new Select().from(Report.class).where(Report_Table.id.eq(idLong)).querySingle();
    }

    @Override
    public boolean isEmpty()
    {
        String logMessage = null;
        long count;
        try {
            count = new Select(Method.count()).from(Report.class).longValue();
            logMessage = (count == 0) ? "is empty" : "is not empty";
        } catch (SQLiteException e)
        {
            ExceptionsHandler.handle(e);
            // A failed count is reported as empty, which makes SimpleReportManager.needRefresh ask
            // for a reload.
            return true;
        }

        Logs.debug(this, logMessage);
        return count == 0;
    }

    @Override
    public List<Report> inBounds(Bounds bounds)
    {
        List<Report> list;
        if(bounds == null) {
            Logs.warn(this, "bounds are null");
            // Null bounds give an empty list, never null, so callers can iterate without checking.
            list = new ArrayList<>();
        }
        else
        {
            // The comparisons are strict, so a report lying exactly on an edge is excluded. With
            // north 48.9, a report at latitude 48.9 is left out.
            Where<Report> select = SQLite.select().from(Report.class)
                    .where(
                            Report_Table.latitude.lessThan(bounds.north),
                            Report_Table.longitude.lessThan(bounds.east),
                            Report_Table.latitude.greaterThan(bounds.south),
                            Report_Table.longitude.greaterThan(bounds.west)
                    );

            list = select.queryList();
        }
        return list;
    }

    @Override
    public void save(Report report)
    {
        // A single save goes through the model and leaves the refresh timestamp unchanged.
        report.save();
    }

    @Override
    public List<Report> allNotSynced() {
        List<Report> reports = new ArrayList<>();
        try {
            reports =  new Select().from(Report.class).where(Report_Table.created.isNull()).queryList();
        }
        catch (Exception e)
        {
            // If the query fails, every unsynced row is deleted and the empty list is returned, so
            // those pending reports are dropped.
            new Delete().from(Report.class).where(Report_Table.created.isNull()).query();
            ExceptionsHandler.handle(e);
        }

        return reports;
    }

    @Override
    public void removeNotSynced(Report sent)
    {
        // Rows are matched on five content fields, not id, so every row with identical values is
        // deleted. The filter does not test created, so synced rows with the same values are
        // removed too.
        new Delete().from(Report.class)
            .where(Report_Table.address.is(sent.address))
            .and(Report_Table.description.is(sent.description))
            .and(Report_Table.reportTypeId.is(sent.reportTypeId))
            .and(Report_Table.latitude.is(sent.latitude))
            .and(Report_Table.longitude.is(sent.longitude))
            .execute();
    }
}
