package fr.nornetor.views.map.events;

/**
 * Send by a component to force the map to refresh.
 */
public class MapInvalidateEvent {
}
