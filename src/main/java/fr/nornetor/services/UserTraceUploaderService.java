/*
 * Uploads every user trace that the repository marks as not synced, but only when the user-trace
 * saving preference is on. The service then stops itself once every upload has answered. Start and
 * stop check a static instance reference that onStartCommand sets and stop or onDestroy clears.
 * Each trace is sent with its own asynchronous call, and semaphore holds the number still pending.
 * Each callback decrements semaphore and stops the service at zero. A successful send removes the
 * trace from the unsynced set; the response body is not read.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.androidannotations.annotations.EService;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseService;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@EService
public class UserTraceUploaderService extends BaseService {

    private static UserTraceUploaderService instance;
    @Inject protected UserTraceClient userTraceClient;
    @Inject protected UserTraceRepository userTraceRepository;
    /**
     * Pending callbacks; stopIfPossible stops the service when this reaches zero.
     */
    private int semaphore = 0;

    public static void start(Context context) {
        try {
            if (instance == null) {
                Logs.info(LiveTrackerService.class, "start");
                UserTraceUploaderService_.intent(context.getApplicationContext()).start();
            }
            else {
                Logs.warn(LiveTrackerService.class, "already started");
            }
        }
        catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }

    public static void stop() {
        if (instance != null) {
            instance.stopSelf();
            instance = null;
        }
        else {
            Logs.warn(LiveTrackerService.class, "already stopped");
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
            // With the preference off, nothing is read from the repository and the service stops
            // at once, so unsynced traces wait for a later run.
            if (Prefs.getBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value))) {
                final List<UserTrace> userTracesToSync = userTraceRepository.allNotSynced();
                if (userTracesToSync != null && !userTracesToSync.isEmpty()) {
                    // Set before sending; with two traces, the second callback brings it to 0 and
                    // stops the service.
                    semaphore = userTracesToSync.size();
                    for (final UserTrace userTraceToSync : userTracesToSync) {
                        Logs.info(context, "UserTrace will be uploaded : " + userTraceToSync);
                        userTraceClient.send(userTraceToSync, new NornetorCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                onReportSendingSuccess(userTraceToSync);
                            }

                            @Override
                            public void onFailure(ClientFailure clientFailure) {
                                onReportSendingFail();
                            }
                        });
                    }
                }
                else {
                    stop();
                }
            }
            else {
                Logs.warn(context, "UserTraces will not be uploaded : you need to enable the feature");
                stop();
            }
        }
        catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            stop();
        }
        // Not sticky, so the system does not relaunch a killed service; the next start call sends
        // whatever is still unsynced.
        return START_NOT_STICKY;
    }

    /**
     * Only the local unsynced entry is removed; nothing from the server is stored.
     */
    public void onReportSendingSuccess(UserTrace sentReport) {
        userTraceRepository.removeNotSynced(sentReport);
        semaphore--;
        stopIfPossible();
    }

    /**
     * A failed trace stays unsynced and is sent again on the next start.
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
