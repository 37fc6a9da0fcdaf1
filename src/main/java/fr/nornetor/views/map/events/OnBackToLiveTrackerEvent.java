package fr.nornetor.views.map.events;

/**
 * Send to get back to the live tracker mode.
 */
public class OnBackToLiveTrackerEvent {
}
