/*
 * Empty marker event with only a no-argument constructor and no data.
 */
package fr.nornetor.views.events;

public class ShowNearbyRidesOnMapEvent
{

   public ShowNearbyRidesOnMapEvent()
   {

   }

}
