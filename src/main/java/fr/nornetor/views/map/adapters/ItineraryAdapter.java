/*
 * Supplies a ViewPager with one page view per itinerary, building each page on demand from the
 * shared list and tagging it with its position. The first page built is handed to the listener
 * once. Every existing page is dropped and rebuilt whenever the pager re-queries positions.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView_;

import java.util.List;

public class ItineraryAdapter extends PagerAdapter
{
	private Context context;
	private List<Itinerary> itineraries;
	private OnCreateFirstViewListener listener;
	/**
	 * Cleared after the first page is built, so the listener fires for only one page over the
	 * adapter's life.
	 */
	private boolean isFirstCreation = true;
	
	public ItineraryAdapter(Context context, List<Itinerary> itineraries, OnCreateFirstViewListener listener)
	{
		this.context = context;
		this.itineraries = itineraries;
		this.listener = listener;
	}
	
	@Override
	public int getCount()
	{
		return itineraries.size();
	}


    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes the pager treat every existing page as stale after
        // notifyDataSetChanged, so all pages are rebuilt from the list.
        return POSITION_NONE;
    }
	
	@Override
	public Object instantiateItem(ViewGroup collection, int position)
	{
		View createdView = null;
		try
		{
			Itinerary itinerary = itineraries.get(position);
			
			MapMainSlidingItineraryPageView itineraryPage = MapMainSlidingItineraryPageView_.build(context);
			itineraryPage.setItinerary(itinerary);
			itineraryPage.setTag(position);
			
			// Edge pages hide the arrow that would point past the list; with a single itinerary
			// both arrows are hidden.
			if(position == 0)
			{
				itineraryPage.hideLeftArrow();
			}
			
			if(position == itineraries.size() - 1)
			{
				itineraryPage.hideRightArrow();
			}
			
			collection.addView(itineraryPage, 0);
			
			if(isFirstCreation)
			{
				listener.viewCreated(itineraryPage);
				isFirstCreation = false;
			}
			createdView = itineraryPage;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		}
	    
	    // Stays null when building the page threw, since both catch blocks only print the stack
	    // trace.
	    return createdView;
	}
	
	@Override
	public void destroyItem(ViewGroup collection, int position, Object view)
	{
		collection.removeView((View) view);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as its key, so identity comparison is
		// enough.
		return view == object;
	}
	
	public interface OnCreateFirstViewListener
	{
		public void viewCreated(MapMainSlidingItineraryPageView view);
	}
}
