package fr.nornetor.views.events;

/**
 * This event is sent to ask to show the main fragment.
 *
 */
public class ShowRootFragmentEvent
{
}
