/*
 * Posts a ContinueNavigationUsingNextSectionEvent on the bus for each handled intent, so
 * NavigationGuideService moves guidance on to the next section; the intent itself is not read.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.injects.base.BaseIntentService;

public class NotificationActionContinueNavigationUsingNextSectionIntentService extends BaseIntentService {

    public NotificationActionContinueNavigationUsingNextSectionIntentService() {
        super("NotificationActionNavigationUsingNextSectionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        bus.post(new ContinueNavigationUsingNextSectionEvent());
    }
}
