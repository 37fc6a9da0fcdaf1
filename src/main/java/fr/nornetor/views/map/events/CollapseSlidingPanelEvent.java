package fr.nornetor.views.map.events;

/**
 * Event raised when the sliding panel should be collapsed.
 */
public class CollapseSlidingPanelEvent {
}
