/*
 * Handles a notification action that turns off activity detection: it writes false to the
 * activity-detection preference, then stops the injected ActivityRecognitionManager. The
 * preference is written first, so the stored setting is off even if stopping throws; the intent's
 * content is not read.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.Prefs;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.injects.base.BaseIntentService;
import fr.geovelotours.R;

import javax.inject.Inject;

public class NotificationActionDisableActivityRecognitionIntentService extends BaseIntentService {

    @SuppressWarnings("FieldCanBeLocal")
    @Inject
    protected ActivityRecognitionManager activityRecognitionManager;

    public NotificationActionDisableActivityRecognitionIntentService() {
        super(NotificationActionDisableActivityRecognitionIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Prefs.editBoolean(getApplicationContext(), getString(R.string.prefs_user_traces_enable_activity_detection_value), false);
        activityRecognitionManager.stop();
    }
}
