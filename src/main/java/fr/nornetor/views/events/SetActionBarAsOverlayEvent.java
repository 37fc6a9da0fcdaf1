package fr.nornetor.views.events;

/**
 * This event is sent to ask to set the ActionBar as overlay.
 *
 */
public class SetActionBarAsOverlayEvent
{

}
