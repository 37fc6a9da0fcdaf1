/*
 * Event wrapping an Android Intent in a final public field.
 */
package fr.nornetor.views.events;

import android.content.Intent;

public class ShowActivityEvent
{
   public final Intent intent;

   public ShowActivityEvent(Intent intent)
   {
      this.intent = intent;
   }
}
