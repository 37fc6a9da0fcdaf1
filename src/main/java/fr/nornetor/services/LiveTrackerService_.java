/*
 * Adds the intent builder used by start, and reroutes onLocationChanged and stopLiveStats so the
 * base logic runs on the UI thread through UiThreadExecutor, whatever thread posted the bus event
 * or called stop.
 */
package fr.nornetor.services;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LiveTrackerService_ extends LiveTrackerService {


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }


    @Override
    @Subscribe
    public void onLocationChanged(final LocationUpdatedEvent locationUpdatedEvent) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LiveTrackerService_.super.onLocationChanged(locationUpdatedEvent);
            }
        }, 0L);
    }


    @Override
    public void stopLiveStats() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LiveTrackerService_.super.stopLiveStats();
            }
        }, 0L);
    }


    /**
     * Builds intents aimed at LiveTrackerService_, so the started service has these overrides.
     */
    public static class IntentBuilder_
            extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, LiveTrackerService_.class);
        }

    }

}
