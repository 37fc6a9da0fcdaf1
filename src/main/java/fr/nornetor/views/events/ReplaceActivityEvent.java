/*
 * Event wrapping an Android Intent in a public field that can be reassigned.
 */
package fr.nornetor.views.events;

import android.content.Intent;

public class ReplaceActivityEvent
{
   public Intent intent;

   public ReplaceActivityEvent(Intent intent)
   {
      this.intent = intent;
   }
}
