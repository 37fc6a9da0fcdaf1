/*
 * Turns a notification action into a ContinueNavigationUsingNextItineraryEvent on the bus;
 * NavigationGuideService handles it by asking NavigationManager to continue on the next itinerary.
 * The intent's content is ignored.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.injects.base.BaseIntentService;

public class NotificationActionContinueNavigationUsingNextItineraryIntentService extends BaseIntentService {

    public NotificationActionContinueNavigationUsingNextItineraryIntentService() {
        super(NotificationActionContinueNavigationUsingNextItineraryIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        bus.post(new ContinueNavigationUsingNextItineraryEvent());
    }
}
