/*
 * Fragment that shows a tab strip over a pager whose pages come from ItinerarySelectorPageAdapter,
 * built from the departure and itinerary fields as they stand when init runs. init needs analytics
 * injected and both view fields set first; it links adapter, pager and tabs, then gives each tab
 * the adapter's custom view. onResume hides the keyboard each time the fragment comes back.
 */
package fr.nornetor.views.itinerary;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorPageAdapter;
import fr.geovelotours.R;

import javax.inject.Inject;

public class ItineraryFragment extends BaseFragment implements Titlable
{
   protected TabLayout                     tabItinerarySelector;
   protected ViewPager                     vpgItinerarySelector;
   protected ItinerarySelectorPageAdapter  adapter;

   @Inject protected Analytics             analytics;

   protected GeoAddress                    departure   = null;
   protected Itinerary                     itinerary   = null;

   @Override
   public String getTitle()
   {
      return appContext.getString(R.string.menu_itinerary);
   }

   public ItineraryFragment()
   {
   }

   public void init()
   {
      analytics.view("ItineraryMain");

      adapter = new ItinerarySelectorPageAdapter(uiContext, departure, itinerary);
      vpgItinerarySelector.setAdapter(adapter);
      tabItinerarySelector.setupWithViewPager(vpgItinerarySelector);

      // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
      // after it, one per page index.
      for (int i = 0; i < tabItinerarySelector.getTabCount(); i++)
      {
         TabLayout.Tab tab = tabItinerarySelector.getTabAt(i);
         tab.setCustomView(adapter.getTabView(i));
      }
   }

   @Override
   public void onResume()
   {
      super.onResume();
      this.hideKeyboard();
   }
}
