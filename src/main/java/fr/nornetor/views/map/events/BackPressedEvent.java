package fr.nornetor.views.map.events;

/**
 * Send when a user press the back button
 */
public class BackPressedEvent {
}
