/*
 * Carries the fragment to show along with its class name, read from the fragment at construction.
 */
package fr.nornetor.views.events;

import android.support.v4.app.Fragment;

public class ShowFragmentEvent
{
   public final Fragment fragment;
   public String fragmentName;

   public ShowFragmentEvent(Fragment fragment)
   {
      this.fragment = fragment;
      this.fragmentName = fragment.getClass().getName();
   }
}
