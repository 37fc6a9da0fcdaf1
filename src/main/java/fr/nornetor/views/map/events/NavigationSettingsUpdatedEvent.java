package fr.nornetor.views.map.events;

/**
 * Send when the navigation settings change
 */
public class NavigationSettingsUpdatedEvent {
}
