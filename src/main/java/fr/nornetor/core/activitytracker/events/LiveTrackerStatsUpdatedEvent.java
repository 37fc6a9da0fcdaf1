/*
 * Event carrying a LiveStats snapshot whenever the live tracker reports updated statistics.
 */
package fr.nornetor.core.activitytracker.events;

import fr.nornetor.core.navigation.LiveStats;

public class LiveTrackerStatsUpdatedEvent {

    public LiveStats liveStats;

    public LiveTrackerStatsUpdatedEvent(LiveStats liveStats) {
        this.liveStats = liveStats;
    }
}
