/*
 * Stores ReportType rows in a local DBFlow table. A save replaces the whole table and records
 * "report_types_date_last_refresh". allAllowed loads every type and keeps only those whose code
 * maps to a ReportTypeCode that is available for the context.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.ReportType_Table;
import fr.nornetor.core.utils.Logs;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowReportTypeRepository implements ReportTypeRepository {


    protected Context context;

    public DBFlowReportTypeRepository(Context context)
    {
        this.context = context;
    }

    @Override
    public List<ReportType> all() {
        return new Select().from(ReportType.class).queryList();
    }


    @Override
    public void save(List<ReportType> reviews)
    {
        Logs.info(this, "Report types : " + ((reviews != null)?reviews.size():"null"));

        // The table is cleared before the batch, so the saved list becomes the full set of types.
        new Delete().from(ReportType.class).execute();

        DBFlowTransactions.batch(500, reviews);

        // This key is separate from the reports' "review_date_last_refresh", so saving types does
        // not affect the report refresh check.
        Prefs.editLong(context, "report_types_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public ReportType get(long id) {
        // Returns null when no type has this id.
        return new Select().from(ReportType.class).where(ReportType_Table.id.eq(id)).querySingle();
    }

    @Override
    public boolean isEmpty()
    {
        String logMessage = null;
        long count;
        try {
            count = new Select(Method.count()).from(ReportType.class).longValue();
            logMessage = (count == 0) ? "is empty" : "is not empty";
        } catch (SQLiteException e)
        {
            Logs.info(this, "Report types count failed : " + e.getMessage());
            // As in the report repository, a failed count is treated as empty, but here it is only
            // logged instead of going to ExceptionsHandler.
            return true;
        }

        Logs.debug(this, logMessage);
        return count == 0;
    }


    @Override
    public List<ReportType> allAllowed()
    {
        List<ReportType> reportTypes = all();

        // Removal goes through the iterator, because calling reportTypes.remove inside the loop
        // would throw ConcurrentModificationException.
        Iterator<ReportType> it = reportTypes.iterator();
        while(it.hasNext())
        {
            ReportType reportType = it.next();
            ReportTypeCode reportTypeCode = ReportTypeCode.lookup(reportType.code);

            Logs.debug(this, String.valueOf(reportType));

            // A type is dropped when lookup finds no ReportTypeCode for its code, which gives
            // null, or when that code is unavailable in this context.
            if(reportTypeCode == null || !reportTypeCode.isAvailable(context))
            {
                it.remove();
            }
        }

        return reportTypes;
    }

    @Override
    public ReportType getFromCode(String reviewTypeCode) {
        // Returns a single matching row, or null when no type has this code.
        return new Select().from(ReportType.class).where(ReportType_Table.code.eq(reviewTypeCode)).querySingle();
    }
}
