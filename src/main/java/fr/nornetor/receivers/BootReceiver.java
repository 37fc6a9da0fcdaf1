package fr.nornetor.receivers;

import android.content.Context;
import android.content.Intent;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.injects.base.BaseReceiver;

import javax.inject.Inject;

/**
 * On device boot, starts the automatic bike-activity detection again when the user enabled it.
 */
public class BootReceiver extends BaseReceiver {

    @Inject
    protected ActivityRecognitionManager activityRecognitionManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the field below is read. This class never sets activityRecognitionManager;
        // it only receives it by injection.
        super.onReceive(context, intent);
        // Starts detection only when the user enabled it and it is not already running, so a
        // second start is skipped while tracking is active.
        if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning()) {
            activityRecognitionManager.start();
        }
    }
}
