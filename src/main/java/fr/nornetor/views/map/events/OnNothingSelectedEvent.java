package fr.nornetor.views.map.events;

/**
 * Send when there is nothing selected anymore
 */
public class OnNothingSelectedEvent {
}
