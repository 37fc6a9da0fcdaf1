/*
 * Event carrying a fragment and its fully qualified class name, read at construction; passing null
 * throws NullPointerException.
 */
package fr.nornetor.views.events;

import android.support.v4.app.Fragment;

public class ShowRootPlusFragmentEvent
{
   public final Fragment fragment;
   public String fragmentName;

   public ShowRootPlusFragmentEvent(Fragment fragment)
   {
      this.fragment = fragment;
      this.fragmentName = fragment.getClass().getName();
   }
}
