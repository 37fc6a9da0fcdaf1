/*
 * Empty marker event with no fields; its type alone carries the meaning.
 */
package fr.nornetor.views.events;

public class OnBaseAppDataLoadedEvent
{
}
