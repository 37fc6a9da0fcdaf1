/*
 * Turns the notification's stop navigation action into a StopNavigationEvent posted on the bus
 * inherited from BaseIntentService, leaving the stopping itself to whatever listens for that
 * event.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.injects.base.BaseIntentService;

public class NotificationActionStopNavigationIntentService extends BaseIntentService {

	public NotificationActionStopNavigationIntentService() {
		super("NotificationActionStopNavigationIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		bus.post(new StopNavigationEvent());

	}
}
