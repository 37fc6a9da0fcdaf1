/*
 * Marker event signalling that the live tracker started; it carries no data.
 */
package fr.nornetor.core.activitytracker.events;

public class OnLiveTrackerStartedEvent {

    public OnLiveTrackerStartedEvent() { }
}
