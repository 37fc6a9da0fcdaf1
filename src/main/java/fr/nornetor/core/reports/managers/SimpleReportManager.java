/*
 * Controls when report data is refreshed from the server and whether the feature is on.
 * Availability follows AppFeature.POIS, and enabling also needs the "show_reports" preference.
 * Readiness lives in a boolean preference. Starting a server load sets it false, and finishing
 * sets it true, whether the load succeeds or fails. needRefresh compares the
 * "review_date_last_refresh" timestamp, written by DBFlowReportRepository.save, against a one-year
 * window, and setAsDirty pushes that timestamp out of the window. loadFromServer chains two client
 * calls, report types then reports, and only logs the sizes of the lists they return.
 */
package fr.nornetor.core.reports.managers;

import android.content.Context;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Logs;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleReportManager implements ReportManager {


    private Context context;
    private ReportClient reportClient;
    private ReportRepository reportRepository;
    private ReportTypeRepository reportTypeRepository;

    public SimpleReportManager(Context context, ReportClient reportClient, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository)
    {
        this.context = context;
        this.reportClient = reportClient;
        this.reportRepository = reportRepository;
        this.reportTypeRepository = reportTypeRepository;
    }

    @Override
    public boolean isEnabled()
    {
        // Both checks must hold, so a user preference alone cannot enable reports when the feature
        // is unavailable.
        return isAvailable() && Prefs.getBoolean(context, "show_reports");
    }

    @Override
    public boolean isAvailable()
    {
        return AppFeature.POIS.isAvailable(context);
    }

    @Override
    public void init()
    {
        // Marks the manager ready straight away without loading anything; only refresh or
        // loadFromServer set it back to not ready.
        setAsReady();
    }

    @Override
    public boolean needRefresh()
    {
        // An unavailable feature never asks for a refresh, while an empty local table always does,
        // whatever the stored date.
        if(!isAvailable())
        {
            return false;
        }
        else if(reportRepository.isEmpty())
        {
            return true;
        }
        long dateLastRefreshLong = Prefs.getLong(context, "review_date_last_refresh");

        DateTime dateLastRefresh = new DateTime(dateLastRefreshLong);
        DateTime dateNow = new DateTime();
        // Example: a last refresh at 1 March of one year needs refreshing only once the current
        // time is past 1 March of the next year.
        return dateLastRefresh.plusYears(1).isBefore(dateNow);
    }

    @Override
    public void setAsDirty()
    {
        // Two years back is outside the one-year window, so the next needRefresh returns true as
        // long as the feature is available.
        Prefs.editLong(context, "review_date_last_refresh", new DateTime().minusYears(2).getMillis());
    }

    @Override
    public void refresh(final RefreshDataListener listener)
    {
        if(isAvailable())
        {
            setAsNotReady();

            loadFromServer(listener);
        }
        else
        {
            // When unavailable, the listener is still called synchronously, so callers waiting on
            // a refresh are never left hanging.
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshDataListener listener)
    {
        Logs.method(this);
        // Repeated here because loadFromServer is public and may be called directly, not only
        // through refresh.
        setAsNotReady();

        // Reports are requested only after report types succeed. A failure at either step marks
        // ready and calls onDataRefreshed exactly like success, so the listener cannot tell the
        // outcomes apart.
        reportClient.getReportTypes(new NornetorCallback<List<ReportType>>() {
            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "failure: " + failure);
                // FIXME communiquer le fail au listener
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<ReportType> reports) {
                Logs.verbose(this, "reports: " + reports.size());

                reportClient.getReports(new NornetorCallback<List<Report>>() {
                    @Override
                    public void onFailure(ClientFailure failure) {
                        Logs.error(this, "failure: " + failure);
                        // FIXME communiquer le fail au listener
                        setAsReady();
                        listener.onDataRefreshed();
                    }

                    @Override
                    public void onSuccess(List<Report> reports)
                    {
                        Logs.verbose(this, "reports: " + reports.size());
                        setAsReady();
                        listener.onDataRefreshed();
                    }
                });
            }
        });

    }

    @Override
    public boolean isReady()
    {
        // Readiness is read from Prefs rather than a field, and setAsReady and setAsNotReady are
        // its only writers in this class.
        return Prefs.getBoolean(context, "prefs_report_base_data_loaded");
    }


    private void setAsReady()
    {
        Prefs.editBoolean(context, "prefs_report_base_data_loaded", true);
    }

    private void setAsNotReady()
    {
        Prefs.editBoolean(context, "prefs_report_base_data_loaded", false);
    }


}
