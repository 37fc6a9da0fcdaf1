/*
 * Extends NavigationGuideService so that its navigation handlers carry Otto's @Subscribe, and
 * supplies an intent builder that targets this subclass. Each override delegates straight to the
 * inherited method. Otto routes a posted event to the handler whose single parameter type matches
 * it, so the seven event types listed here are the ones this service reacts to on the bus.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;
import com.squareup.otto.Subscribe;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;

public final class NavigationGuideService_
        extends NavigationGuideService {

    public static NavigationGuideService_.IntentBuilder_ intent(Context context) {
        return new NavigationGuideService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
            extends ServiceIntentBuilder<NavigationGuideService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, NavigationGuideService_.class);
        }

    }

    @Override
    @Subscribe
    public void onLocationChanged(LocationUpdatedEvent event) {
        super.onLocationChanged(event);
    }

    @Override
    @Subscribe
    public void resumeNavigation(ResumeNavigationEvent event) {
        super.resumeNavigation(event);
    }

    @Override
    @Subscribe
    public void continueUsingNextSection(ContinueNavigationUsingNextSectionEvent event) {
        super.continueUsingNextSection(event);
    }

    @Override
    @Subscribe
    public void continueUsingNextItinerary(ContinueNavigationUsingNextItineraryEvent event) {
        super.continueUsingNextItinerary(event);
    }

    @Override
    @Subscribe
    public void pauseNavigation(PauseNavigationEvent event) {
        super.pauseNavigation(event);
    }

    @Override
    @Subscribe
    public void recalculateNavigation(RecalculateNavigationEvent event) {
        super.recalculateNavigation(event);
    }

    @Override
    @Subscribe
    public void stopNavigation(StopNavigationEvent event) {
        super.stopNavigation(event);
    }

}
