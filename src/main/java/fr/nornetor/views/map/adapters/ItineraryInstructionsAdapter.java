/*
 * Feeds a list view with a road map: a departure row, one row per instruction, then an arrival
 * row, so rows sit one position after their instruction index. Each row keeps a ViewHolder as its
 * tag, which also records the instruction index the click listener needs. Once
 * enableNavigationMode is called, rows are dimmed from the last progress given to setCurrentState,
 * so callers update the state and then let the list redraw.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.geovelotours.R;

import java.util.List;

public class ItineraryInstructionsAdapter extends ArrayAdapter<ItineraryInstruction>
{
	private Context context;
	private Itinerary itinerary;
	private List<ItineraryInstruction> instructions;
	private InstructionListener listener;
	private boolean isNavigationMode = false;
	private NavigationProgress currentState;
	
	/**
	 * Resolves the clicked row through its holder's numInstruction; departure and arrival rows
	 * carry -1 and report nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			Logs.method(this);
			
			if(listener != null)
			{
				ViewHolder holder = (ViewHolder) view.getTag();
				
				if(holder.numInstruction != -1)
					listener.onInstructionClicked(instructions.get(holder.numInstruction));
			}
		}
	};
	
	/**
	 * Set on the facility icon so a tap there opens the facilities explanation instead of
	 * reporting a row click.
	 */
	private View.OnClickListener onFacilityClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			Logs.method(this);
			
			Dialogs.showFacilitiesExplanation(context);
		}
	};
	
	public ItineraryInstructionsAdapter(Context context, Itinerary itinerary, List<ItineraryInstruction> instructions, InstructionListener listener)
	{
		super(context, R.layout.view_roadmap_step_item);
		this.context = context;
		this.itinerary = itinerary;
		this.instructions = instructions;
		this.listener = listener;
	}
	
	@Override
	public int getCount()
	{
		// Two extra rows for departure and arrival; with 3 instructions there are 5 rows, position
		// 0 is departure and position 4 is arrival.
		return instructions.size() + 2;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View instructionView, ViewGroup parent)
	{
		ViewHolder holder;
		// A fresh view gets a new holder; a recycled view already carries the holder set as its
		// tag at the end of an earlier call.
		if(instructionView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			instructionView = inflater.inflate(R.layout.view_roadmap_step_item, null);
			
			holder = new ViewHolder();
			holder.layDistance = (ViewGroup) instructionView.findViewById(R.id.layDistance);
			holder.txtDistance = (TextView) instructionView.findViewById(R.id.txtDistance);
			holder.txtDirection = (TextView) instructionView.findViewById(R.id.txtDirection);
			holder.imgDirection = (ImageView) instructionView.findViewById(R.id.imgDirection);
			holder.imgFacility = (ImageView) instructionView.findViewById(R.id.imgFacility);
			holder.viewLastMargin = instructionView.findViewById(R.id.viewLastMargin);
		}
		else
		{
			holder = (ViewHolder) instructionView.getTag();
		}
		
		// Positions map to instruction indexes by subtracting one, e.g. position 2 shows
		// instruction 1; the end rows store -1 so the click listener ignores them.
		if(position == 0)// departure
		{
			holder.numInstruction = -1;
		}
		else if(position == instructions.size() + 1)// arrival
		{
			holder.numInstruction = -1;
		}
		else
		{
			holder.numInstruction = position - 1;
		}
		
		if(position == 0)// departure
		{
			// INVISIBLE rather than GONE keeps the distance column's space, so the departure row
			// stays aligned with the other rows.
			holder.layDistance.setVisibility(View.INVISIBLE);
			holder.imgFacility.setVisibility(View.GONE);
			holder.viewLastMargin.setVisibility(View.GONE);
			holder.imgDirection.setImageResource(R.drawable.ic_itinerary_departure);
			
			holder.txtDirection.setText(itinerary.getDeparture().title);
		}
		else if(position == instructions.size() + 1)// arrival
		{
			// The arrival row keeps the distance block but hides its text, and shows the bottom
			// margin view that the other rows hide.
			holder.layDistance.setVisibility(View.VISIBLE);
			holder.txtDistance.setVisibility(View.INVISIBLE);
			
			holder.imgFacility.setVisibility(View.GONE);
			holder.viewLastMargin.setVisibility(View.VISIBLE);
			holder.imgDirection.setImageResource(R.drawable.gv_ic_itinerary_arrival);
			
			holder.txtDirection.setText(itinerary.getArrival().title);
		}
		else// in between instructions
		{
			int numInstruction = position - 1;
			
			ItineraryInstruction instruction = instructions.get(numInstruction);
			
			if(instruction != null)
			{
				holder.viewLastMargin.setVisibility(View.GONE);
				holder.layDistance.setVisibility(View.VISIBLE);
				holder.imgFacility.setVisibility(View.VISIBLE);
				
				// The first instruction has no step before it, so its distance is hidden and its
				// text is rendered as a cardinal direction instead of a turn.
				if(numInstruction == 0)
				{
					holder.txtDistance.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.txtDistance.setVisibility(View.VISIBLE);
				}
				holder.txtDistance.setText(Html.fromHtml(Distances.format(instruction.distanceFromPreviousInstruction)));
				if(numInstruction == 0)
				{
					holder.txtDirection.setText(Html.fromHtml(ItineraryInstructionUtils.toReadableCardinalDirectionHtmlString(context, instruction)));
				}
				else
				{
					holder.txtDirection.setText(Html.fromHtml(ItineraryInstructionUtils.toReadableHtmlString(context, instruction)));
				}
				holder.imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(instruction.type));
				// A road type without a facility icon yields -1; the icon is then hidden but still
				// takes up its space.
				if(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instruction.roadType) != -1)
				{
					holder.imgFacility.setVisibility(View.VISIBLE);
					holder.imgFacility.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instruction.roadType));
				}
				else
				{
					holder.imgFacility.setVisibility(View.INVISIBLE);
				}
			}
		}

		if(isNavigationMode)
		{
			// Reset to opaque first because a recycled row may carry the dimmed alpha of the row
			// it showed before; without a progress state, instruction rows stay opaque.
			instructionView.setAlpha(1);
			boolean isDeparture = position == 0;
			boolean isArrival = position == instructions.size() + 1;
			boolean isInstruction = !isDeparture && !isArrival;
			
			if(isDeparture)
			{
				instructionView.setAlpha(0.4f);
			}
			else if(isArrival)
			{
				instructionView.setAlpha(1f);
			}
			else if(isInstruction)
			{
				int numInstruction = position - 1;
				
				ItineraryInstruction instruction = instructions.get(numInstruction);
				
				if(currentState != null)
				{
					// An instruction counts as passed when the current one lies in a later
					// section, or in the same section further along the geometry. For example,
					// current section 2 against instruction section 1 is passed, and so is the
					// same section with indexInGeometry 10 against 7.
					boolean isInstructionPassed = currentState.currentInstruction.section.index > instruction.section.index || 
					(currentState.currentInstruction.section.index == instruction.section.index && currentState.currentInstruction.indexInGeometry > instruction.indexInGeometry);
					// Near the end, every remaining instruction is dimmed as well, leaving only
					// the arrival row fully opaque.
					boolean almostArrived = currentState.distanceToArrival < 30;
					
					if(isInstructionPassed || almostArrived)
					{
						instructionView.setAlpha(0.4f);
					}
					else
					{
						instructionView.setAlpha(1f);
					}
				}				
			}
		}
		
		// we add the onClickListener to the facility view to override the general listener
		// (if not, when a facility is clicked, the listener of the whole view is called)
		holder.imgFacility.setOnClickListener(onFacilityClickListener);
		
		instructionView.setOnClickListener(onClickListener);
		instructionView.setTag(holder);
		
		return instructionView;
	}
	
	public void enableNavigationMode()
	{
		// Takes effect on rows drawn after this call; rows already on screen keep their alpha
		// until the list redraws them.
		isNavigationMode = true;
	}
	
	public void setCurrentState(NavigationProgress currentState)
	{
		// Only stored here; dimming is applied the next time getView runs for each row.
		this.currentState = currentState;
	}
	
	public interface InstructionListener
	{
		public void onInstructionClicked(ItineraryInstruction instruction);
	}
	
	/**
	 * numInstruction is rewritten on every getView call, so a recycled row always points at the
	 * instruction it currently shows.
	 */
	public static class ViewHolder
	{
		public ViewGroup layDistance;
		public TextView txtDistance;
		public TextView txtDirection;
		public ImageView imgDirection;
		public ImageView imgFacility;
		public View viewLastMargin;
		public int numInstruction;
	}
}
