/*
 * Event carrying one boolean flag, enable, set by the constructor but publicly writable.
 */
package fr.nornetor.views.events;

public class EnableVoiceGuideEvent
{
   public boolean enable;

   public EnableVoiceGuideEvent(boolean enable)
   {
      this.enable = enable;
   }
}
