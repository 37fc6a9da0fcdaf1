package fr.nornetor.views.events;

/**
 * This event is sent to ask to remove the ActionBar as overlay.
 *
 */
public class UnsetActionBarAsOverlayEvent
{

}
