/*
 * Supplies a ViewPager with navigation pages: a departure page, one page per instruction, then an
 * arrival page. Pages sit one position after their instruction index, and
 * getItemPosition(ItineraryInstruction) reverses that mapping so a caller can move the pager to a
 * given instruction.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.views.map.MapNavigationInstructionsPageView;
import fr.nornetor.views.map.MapNavigationInstructionsPageView_;

import java.util.List;

public class NavigationInstructionsAdapter extends PagerAdapter
{
	private Context context;
	private Itinerary itinerary;
	private List<ItineraryInstruction> instructions;
	
	public NavigationInstructionsAdapter(Context context, Itinerary itinerary, List<ItineraryInstruction> instructions)
	{
		this.context = context;
		this.itinerary = itinerary;
		this.instructions = instructions;
	}
	
	@Override
	public int getCount()
	{
		return instructions.size() + 2;
	}
	
	/**
	 * Searches the list with equals and returns the index plus one to skip the departure page,
	 * e.g. the instruction at index 2 is page 3; a null or absent instruction yields
	 * POSITION_NONE.
	 */
	public int getItemPosition(ItineraryInstruction instruction)
	{
		if(instruction == null)
		{
			return POSITION_NONE;
		}
		
		int position = POSITION_NONE;
		int numInstructions = instructions.size();
		
		for(int i=0;i<numInstructions;i++)
		{
			if(instruction.equals(instructions.get(i)))
			{
				position = i + 1;
				break;
			}
		}
		
		return position;
	}
	
	@Override
	public Object instantiateItem(ViewGroup collection, int position)
	{
		View createdView = null;
		try
		{
			MapNavigationInstructionsPageView instructionPage = MapNavigationInstructionsPageView_.build(context);
			
			if(position == 0)// departure
			{
				instructionPage.hideLeftArrow();
				
				// The end pages show waypoints converted to addresses; only middle pages carry an
				// instruction.
				instructionPage.setDeparture(ItineraryWaypoints.toGeoAddress(context, itinerary.getDeparture()));
			}
			else if(position == getCount() - 1)// arrival
			{
				instructionPage.hideRightArrow();
				
				instructionPage.setArrival(ItineraryWaypoints.toGeoAddress(context, itinerary.getArrival()));
			}
			else
			{
				ItineraryInstruction instruction = instructions.get(position - 1);
				instructionPage.setInstruction(instruction);
			}
			
			// Any failure while building is printed, and the method then returns null.
			collection.addView(instructionPage, 0);
			createdView = instructionPage;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		}
	    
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
		// Page views serve as their own keys, so identity comparison is enough.
		return view == object;
	}
}
