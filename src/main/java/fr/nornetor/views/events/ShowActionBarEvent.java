package fr.nornetor.views.events;

/**
 * This event is sent to show the ActionBar.
 *
 */
public class ShowActionBarEvent
{

}
