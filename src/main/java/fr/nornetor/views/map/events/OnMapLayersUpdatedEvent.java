package fr.nornetor.views.map.events;

/**
 * Send when map layers are updated
 */
public class OnMapLayersUpdatedEvent {
}
