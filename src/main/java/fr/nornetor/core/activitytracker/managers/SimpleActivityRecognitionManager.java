/*
 * Registers and unregisters activity recognition with Google Play services. start() runs only if
 * the feature is available and the user preference is on. It then asks for updates, delivered
 * through a PendingIntent that targets ActivityRecognitionService_, at an interval read from
 * preferences. The success callbacks of the register and unregister tasks set the shared isRunning
 * flag, start or stop that service and refresh the quick settings tile, while failures go to
 * ExceptionsHandler. restart() removes the updates and calls start() again once removal succeeds.
 */
package fr.nornetor.core.activitytracker.managers;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.services.ActivityRecognitionQuickSettingsService;
import fr.nornetor.services.ActivityRecognitionService_;
import fr.geovelotours.R;

public class SimpleActivityRecognitionManager implements ActivityRecognitionManager {

    public ActivityRecognitionClient activityRecognitionClient;

    /**
     * Lazily created shared instance; once it exists, getInstance ignores the Context passed to
     * later calls and keeps the first one.
     */
    private static SimpleActivityRecognitionManager instance = null;
    public static SimpleActivityRecognitionManager getInstance(Context context) {
        if(instance == null){
            instance = new SimpleActivityRecognitionManager(context);
        }
        return instance;
    }

    /**
     * Written only inside task callbacks, so it stays false until Play services confirms the
     * registration.
     */
    protected boolean isRunning = false;
    protected Context context;

    public SimpleActivityRecognitionManager(Context context) {
        this.context = context;
        this.activityRecognitionClient = new ActivityRecognitionClient(context);
    }

    public boolean isAvailable() {
        return AppFeature.ACTIVITY_TRACKER.isAvailable(context);
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold: the activity tracker feature must be available and the user
        // preference must be switched on.
        return isAvailable() && Prefs.getBoolean(context, context.getString(R.string.prefs_user_traces_enable_activity_detection_value));
    }

    @Override
    public void start() {
        if (!isEnabled()) {
            Logs.warn(this, "ActivityDetection will not start (not enabled)");
            return;
        }

        // restart() removes the current updates asynchronously and calls start() again after
        // removal succeeds; this method does not wait for that.
        if (isRunning()) {
            restart();
        }

        // The preference is stored in seconds while requestActivityUpdates takes milliseconds, so
        // a value of 30 becomes 30000.
        int detectionIntervalInSeconds = Prefs.getInt(context, context.getString(R.string.prefs_user_traces_activity_detection_interval_value));
        Task<Void> taskRegisterActivity = activityRecognitionClient.requestActivityUpdates(
                1000 * detectionIntervalInSeconds,
                getActivityDetectionPendingIntent()
        );
        // The flag, service start, notification channel and tile refresh all happen only after the
        // registration task succeeds.
        taskRegisterActivity.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logs.info(this, "ActivityDetection started");
                isRunning = true;
                ActivityRecognitionService_.start(context);
                displayActivityDetectionNotification();
                updateQuickSettingsTile();
            }
        });
        // On failure isRunning keeps its previous value and the service is neither started nor
        // stopped.
        taskRegisterActivity.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                ExceptionsHandler.handle(exception);
            }
        });
    }

    @Override
    public void restart() {
        Task<Void> taskUnregisterActivity = activityRecognitionClient.removeActivityUpdates(getActivityDetectionPendingIntent());
        taskUnregisterActivity.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Clearing the flag first matters: otherwise start() would see isRunning as true
                // and call restart() again, repeating the cycle.
                isRunning = false;
                start();
            }
        });
        taskUnregisterActivity.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                ExceptionsHandler.handle(exception);
            }
        });
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void stop() {
        Logs.method(this);
        // Uses the same PendingIntent as start(), so the removal matches the registered updates.
        Task<Void> taskUnregisterActivity = activityRecognitionClient.removeActivityUpdates(getActivityDetectionPendingIntent());
        taskUnregisterActivity.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logs.info(this, "ActivityDetection stopped");
                isRunning = false;
                ActivityRecognitionService_.stop(context);
                updateQuickSettingsTile();
            }
        });
        taskUnregisterActivity.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                ExceptionsHandler.handle(exception);
            }
        });
    }

    /**
     * The request code (1) and intent are the same on every call, so this returns a PendingIntent
     * matching the registered one; FLAG_UPDATE_CURRENT reuses an existing one.
     */
    public PendingIntent getActivityDetectionPendingIntent() {
        Intent intent = new Intent(context, ActivityRecognitionService_.class);
        // From Android O a foreground-service PendingIntent is built, and older versions use a
        // plain service PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    public void displayActivityDetectionNotification() {
        // Only makes sure the background notification channel exists, and only on API N or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notifications.createBackgroundNotificationChannelIfNeeded(context);
        }
    }

    public void updateQuickSettingsTile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Asks the system to bind the tile service so the tile can refresh its state; the
            // TileService call needs API N or later.
            TileService.requestListeningState(context, new ComponentName(context, ActivityRecognitionQuickSettingsService.class));
        }
    }
}
