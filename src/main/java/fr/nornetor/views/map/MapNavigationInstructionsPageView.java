/*
 * Shows one page of the navigation instruction list: the departure, the arrival, or a single
 * itinerary instruction. An instruction page shows its distance, direction text, direction icon
 * and an optional road-facility icon. Each setter stores its value and re-runs init, which draws
 * from whichever of the three is set, checked in that order, so a page with a departure ignores
 * any instruction. While navigating, progress events update the distance only on the page whose
 * instruction is the current one. The view fields are assigned by a subclass, so the setters must
 * not be called before those views are bound.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.geovelotours.R;

public class MapNavigationInstructionsPageView extends BaseFrameLayout
{

	/*
	 *  Variables
	 */
	protected ImageView imgArrowLeft;
	
	protected ImageView imgArrowRight;
	
	protected TextView txtDistance;
	
	protected TextView txtDirection;
	
	protected ImageView imgDirection;
	
	protected ImageView imgFacility;
	
	private GeoAddress departure;
	
	private GeoAddress arrival;
	
	/**
	 * Instruction drawn by this page, and also the key that onNavigationStateUpdated compares
	 * against the current navigation instruction.
	 */
	private ItineraryInstruction instruction;
	
	public MapNavigationInstructionsPageView(final Context context)
	{
		super(context);
	}

	public void init()
	{
		Logs.debug(this, "init");
		// With none of the three set, init changes nothing; this is the case on its first call
		// right after the views are bound.
		if (this.departure != null)
		{
			this.txtDistance.setVisibility(View.GONE);
			// Falls back to the localized departure label when the address is null or empty.
			this.txtDirection.setText(!Strings.isNullOrEmpty(this.departure.getAddress()) ? this.departure.getAddress() : this.appContext.getString(R.string.common_departure));
			this.imgDirection.setImageResource(R.drawable.ic_itinerary_departure);
			this.imgFacility.setVisibility(View.GONE);
		}
		else if (this.arrival != null)
		{
			this.txtDistance.setVisibility(View.GONE);
			this.txtDirection.setText(!Strings.isNullOrEmpty(this.arrival.getAddress()) ? this.arrival.getAddress() : this.appContext.getString(R.string.common_arrival));
			this.imgDirection.setImageResource(R.drawable.gv_ic_itinerary_arrival);
			this.imgFacility.setVisibility(View.GONE);
		}
		else  if (this.instruction != null)
		{
			// HEAD_ON pages show no distance. Other types show the distance from the previous
			// instruction, which progress updates later replace with the distance still to go.
			if (this.instruction.type.equals("HEAD_ON"))
			{
				this.txtDistance.setVisibility(View.GONE);
			}
			else
			{
				this.txtDistance.setVisibility(View.VISIBLE);
				this.txtDistance.setText(Html.fromHtml(Distances.format(this.instruction.distanceFromPreviousInstruction)));
			}
			final String roadName = ItineraryInstructionUtils.getRoadName(this.appContext, this.instruction);
			// Road names are rendered as HTML. An empty name clears the text rather than leaving
			// any earlier content in place.
			this.txtDirection.setText(Strings.isNullOrEmpty(roadName) ? "" : Html.fromHtml(roadName));
			// The arrival instruction uses the straight-arrow icon instead of the icon its type
			// maps to.
			if (this.instruction.type.equals("REACHED_YOUR_DESTINATION"))
			{
				this.imgDirection.setImageResource(R.drawable.gv_ic_instruction_type_arrow_go_straight);	
			}
			else
			{
				this.imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(this.instruction.type));
			}
			// -1 is the helper's result for a road type with no facility icon, and in that case
			// the icon is hidden.
			if (ItineraryInstructionRoadTypeUtils.getResourceDrawable(this.instruction.roadType) != -1)
			{
				this.imgFacility.setVisibility(View.VISIBLE);
				this.imgFacility.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(this.instruction.roadType));
			}
			else
			{
				this.imgFacility.setVisibility(View.GONE);
			}
		}
	}
	
	@Subscribe
	public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) 
	{
		// Every page receives the event, so the equals check limits the update to the page showing
		// the current instruction. If the instruction, the state or the current instruction is
		// null, nothing changes. On a HEAD_ON page the text is still set, but txtDistance stays
		// hidden.
		if (this.instruction != null && event.state != null && event.state.currentInstruction != null && event.state.currentInstruction.equals(this.instruction)) 
		{
			this.txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextInstruction)));
		}
	}
	
	public void showFacilityExplanations()
	{
		Dialogs.showFacilitiesExplanation(this.uiContext);
	}

	/*
	 * Setters
	 */
	public void setInstruction(ItineraryInstruction instruction)
	{
		Logs.debug(this, "instruction: "+instruction);
		this.instruction = instruction;
		this.init();
	}
	
	public void hideLeftArrow()
	{
		// INVISIBLE rather than GONE keeps the arrow's space, so the rest of the page layout does
		// not shift.
		this.imgArrowLeft.setVisibility(View.INVISIBLE);
	}
	
	public void hideRightArrow()
	{
		this.imgArrowRight.setVisibility(View.INVISIBLE);
	}

	public void setDeparture(GeoAddress departure) 
	{
		// A departure takes over whatever the page showed, since init checks it first; passing
		// null lets arrival or instruction show again.
		this.departure = departure;
		this.init();
	}

	public void setArrival(GeoAddress arrival) 
	{
		this.arrival = arrival;
		this.init();
	}
	
}
