package fr.nornetor.views.map.events;

/**
 * Send to refresh user places
 */
public class ForceRefreshUserPlacesEvent {
}
