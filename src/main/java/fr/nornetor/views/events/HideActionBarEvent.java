package fr.nornetor.views.events;

/**
 * This event is sent to hide the ActionBar.
 *
 */
public class HideActionBarEvent
{

}
