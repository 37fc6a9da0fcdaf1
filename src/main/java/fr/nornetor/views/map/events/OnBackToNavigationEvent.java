package fr.nornetor.views.map.events;

/**
 * Send when a user want to get back to navigation mode
 */
public class OnBackToNavigationEvent {
}
