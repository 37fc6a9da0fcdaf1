/*
 * Ends live ride tracking from a notification action: the live stats notification is cancelled
 * first, then the injected tracker manager is told to stop.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseIntentService;

import javax.inject.Inject;

public class NotificationActionStopBikeActivityIntentService extends BaseIntentService {

	/**
	 * Set through
	 * NotificationActionStopBikeActivityIntentService_MembersInjector.injectLiveTrackerManager.
	 */
	@Inject
	protected LiveTrackerManager liveTrackerManager;
	
	public NotificationActionStopBikeActivityIntentService() {
		super("NotificationActionStopBikeActivityIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Notifications.cancelCurrentLiveStat(context);
		liveTrackerManager.stop();
	}
}
