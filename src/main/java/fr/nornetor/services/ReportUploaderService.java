/*
 * Uploads every report that the repository marks as not synced, then stops itself once each upload
 * has answered. The static start and stop methods check a static instance reference.
 * onStartCommand sets that reference, and stop or onDestroy clears it, so calling start while the
 * service runs only logs a warning. onStartCommand makes one asynchronous client call per report
 * and sets semaphore to the number of reports. Each success or failure callback decrements
 * semaphore and calls stopIfPossible, which stops the service at zero. A success also replaces the
 * local unsynced report with the report the server returned.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.androidannotations.annotations.EService;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseService;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

@EService
public class ReportUploaderService extends BaseService {

    /**
     * Non-null from onStartCommand until stop or onDestroy; while it is set, start does not launch
     * the service again.
     */
    private static ReportUploaderService instance;
    @Inject protected ReportClient reportClient;
    @Inject protected ReportRepository reportRepository;
    /**
     * Number of uploads still waiting for a callback; the service stops when it drops back to
     * zero.
     */
    protected int semaphore = 0;

    public static void start(Context context) {
        try {
            if (instance == null) {
                Logs.info(ReportUploaderService.class, "start");
                // Passes the application context to the intent builder of the subclass, not the
                // caller's context.
                ReportUploaderService_.intent(context.getApplicationContext()).start();
            }
            else {
                Logs.warn(ReportUploaderService.class, "already started");
            }
        }
        catch (Exception exception) {
            // A failure to start is handed to the handler and not rethrown to the caller.
            ExceptionsHandler.handle(exception);
        }
    }

    public static void stop() {
        if (instance != null) {
            instance.stopSelf();
            // Cleared at once so that a later start can launch the service without waiting for
            // onDestroy.
            instance = null;
        }
        else {
            Logs.warn(ReportUploaderService.class, "already stopped");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // binding is not allowed
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        instance = this;
        try {
            final List<Report> reportsToSync = reportRepository.allNotSynced();
            if (reportsToSync != null && !reportsToSync.isEmpty()) {
                // Set before any call is made, so a callback that arrives early cannot bring the
                // count to zero while others are still being sent. With three reports it starts at
                // 3, and the third callback stops the service.
                semaphore = reportsToSync.size();
                for (final Report reportToSync : reportsToSync) {
                    Logs.info(this.context, "Report will be uploaded : " + reportToSync);
                    File photo = null;
                    if (!Strings.isNullOrEmpty(reportToSync.photo)) {
                        photo = new File(reportToSync.photo);
                        // A null or empty photo path leaves photo null, and a null result from the
                        // optimiser also sends the report through the plain upload below.
                        photo = Bitmaps.optimisePhotoForUpload(photo);
                    }
                    if (photo != null) {
                        reportClient.createReportWithPhoto(reportToSync, photo, new NornetorCallback<Report>() {
                            @Override
                            public void onSuccess(Report retrievedReport) {
                                onReportSendingSuccess(reportToSync, retrievedReport);
                            }

                            @Override
                            public void onFailure(ClientFailure clientFailure) {
                                onReportSendingFail();
                            }
                        });
                    }
                    else {
                        reportClient.createReport(reportToSync, new NornetorCallback<Report>() {
                            @Override
                            public void onSuccess(Report retrievedReport) {
                                onReportSendingSuccess(reportToSync, retrievedReport);
                            }

                            @Override
                            public void onFailure(ClientFailure clientFailure) {
                                onReportSendingFail();
                            }
                        });
                    }
                }
            }
            else {
                // Nothing to upload, so the service stops right after starting.
                stop();
            }
        }
        catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            // Any exception while listing or sending reports stops the service.
            stop();
        }
        // Not sticky, so the system does not restart a killed service; reports still unsynced are
        // picked up by the next start call.
        return START_NOT_STICKY;
    }

    public void onReportSendingSuccess(Report sentReport, Report retrievedReport) {
        // Removes the local unsynced copy, then saves the version returned by the server.
        reportRepository.removeNotSynced(sentReport);
        reportRepository.save(retrievedReport);
        semaphore--;
        stopIfPossible();
    }

    /**
     * A failed report stays in the not-synced set, so the next run tries it again; only the
     * pending count changes.
     */
    public void onReportSendingFail() {
        semaphore--;
        stopIfPossible();
    }

    public void stopIfPossible() {
        if (semaphore == 0) {
            stop();
        }
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
