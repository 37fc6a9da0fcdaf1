/*
 * Empty marker event; subscribers react to its type alone, with no payload.
 */
package fr.nornetor.views.events.floatingactionbutton;

public class OnFabParkingClickedEvent
{
}
