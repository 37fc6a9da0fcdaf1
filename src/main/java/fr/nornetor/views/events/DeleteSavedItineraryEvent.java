/*
 * Event holding a savedItineraryId string, set by the constructor and publicly writable.
 */
package fr.nornetor.views.events;

public class DeleteSavedItineraryEvent
{
   public String savedItineraryId;

   public DeleteSavedItineraryEvent(String savedItineraryId)
   {
      this.savedItineraryId = savedItineraryId;
   }
}
