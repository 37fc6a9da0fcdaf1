/*
 * Event sent when the live tracker stops, carrying the LiveStats handed to it.
 */
package fr.nornetor.core.activitytracker.events;

import fr.nornetor.core.navigation.LiveStats;

public class OnLiveTrackerStoppedEvent {

    public LiveStats liveStats;

    public OnLiveTrackerStoppedEvent(LiveStats liveStats) {
        this.liveStats = liveStats;
    }
}
