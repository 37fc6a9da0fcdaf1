/*
 * Event object whose until value is 0 and cannot be changed.
 */
package fr.nornetor.views.events;

public class ClearFragmentsEvent
{
   private int until = 0;

   public ClearFragmentsEvent()
   {
   }

   public int getUntil()
   {
      return until;
   }
}
