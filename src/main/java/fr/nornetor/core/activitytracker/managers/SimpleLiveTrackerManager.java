/*
 * Thin wrapper over LiveTrackerService_. The two start methods launch the service, tagged with an
 * origin extra, only while it reports not started, and stop() delegates directly.
 */
package fr.nornetor.core.activitytracker.managers;

import android.content.Context;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.services.LiveTrackerService_;

public class SimpleLiveTrackerManager implements LiveTrackerManager {

    protected Context context;


    public SimpleLiveTrackerManager(Context context) {
        this.context = context;
    }


    @Override
    public void start() {
        if (!isRunning()) {
            LiveTrackerService_.start(context, "extra_origin_manager");
        }
    }

    @Override
    public void startFromNavigation(Itinerary itinerary) {
        if (!isRunning()) {
            LiveTrackerService_.start(context, "extra_origin_manager", itinerary);
        }
    }

    @Override
    public boolean isRunning() {
        // The running state comes from the service's own static flag, not from any state kept by
        // this manager.
        return LiveTrackerService_.isStarted();
    }

    @Override
    public void stop() {
        LiveTrackerService_.stop(context);
    }
}
