/*
 * Runs when the user accepts activity recognition from its notification: it dismisses that
 * notification, marks the prompt as seen under the same flag the decline action sets, and switches
 * on both detection and trace saving.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.Prefs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseIntentService;
import fr.geovelotours.R;

public class NotificationActionEnableActivityRecognitionIntentService extends BaseIntentService {

	public NotificationActionEnableActivityRecognitionIntentService() {
		super("NotificationActionEnableActivityRecognitionIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Notifications.cancelEnableActivityRecognition(context);

		// user accepted to enable activity recognition
		Prefs.editBoolean(context, "user_trace_activity_detection_have_been_deisplayed", true);
				
		Prefs.editBoolean(context, context.getString(R.string.prefs_user_traces_enable_activity_detection_value), true);
		// Trace saving is turned on together with detection; the decline action leaves this
		// setting untouched.
		Prefs.editBoolean(context, context.getString(R.string.prefs_user_traces_enable_save_value), true);
	}
}
