/*
 * Fullscreen compass panel driven by navigation bus events. A start event starts the compass and
 * aims it at the first instruction. Each progress event re-aims it and refreshes the distance,
 * road name, destination and instruction icon. A stop event or detaching from the window stops it.
 * The compass and text widgets are used without null checks, so they must be bound before any
 * event arrives.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.StringsUtils;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.compass.CompassView;
import fr.geovelotours.R;

public class MapNavigationFullscreenCompassView extends BaseFrameLayout {

    protected CompassView viewCompass;

    protected ImageView imgInstructionType;

    protected TextView txtDistance;

    protected TextView txtDistanceUnit;

    protected TextView txtInstruction;

    protected TextView txtDestination;

    public MapNavigationFullscreenCompassView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty: this panel needs no setup beyond the bus subscriptions below.
     */
    public void init() { }

    @Subscribe
    @SuppressWarnings("unused")
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {

        // Progress events without a state or a current instruction are ignored and leave the
        // previous display unchanged.
        if (event.state ==null || event.state.currentInstruction == null) {
            return;
        }

        ItineraryInstruction instruction = event.state.currentInstruction;
        double distanceToNextInstruction = event.state.distanceToNextInstruction;

        // Once the rider is within 15 of the current instruction (in the unit of
        // distanceToNextInstruction) and another instruction exists, the panel shows that next one
        // with its full leg length. Example: distanceToNextInstruction 10 and
        // next.distanceFromPreviousInstruction 240 give the next instruction and 240; at 15 or
        // more the current instruction and its remaining distance are kept.
        if (event.state.distanceToNextInstruction < 15 && event.state.nextInstruction !=null) {
            instruction = event.state.nextInstruction;
            distanceToNextInstruction = instruction.distanceFromPreviousInstruction;
        }

        viewCompass.setArrival(event.state.currentItinerary.getArrival().toGeoPoint());
        // The target is the point in the instruction's section geometry at indexInGeometry, so
        // that index must lie within the geometry list.
        viewCompass.setMainTarget(instruction.section.geometry.get(instruction.indexInGeometry));

        // Update Distance to next instruction
        String distanceStr = Distances.format(distanceToNextInstruction);
        // The formatted distance is split into the number and its unit so each goes to its own
        // text view; both parts are rendered as HTML.
        String [] distanceSplitted = StringsUtils.splitDistanceValueAndLastUnit(distanceStr);
        txtDistance.setText(Html.fromHtml(distanceSplitted[0]));
        txtDistanceUnit.setText(Html.fromHtml(distanceSplitted[1]));

        String text = ItineraryInstructionUtils.getRoadName(appContext, instruction);

        // An empty or null road name clears the text instead of leaving the previous instruction's
        // name.
        txtInstruction.setText(Strings.isNullOrEmpty(text) ? "" : Html.fromHtml(text));

        // The destination is the title of the current section's last waypoint, so that section
        // needs at least one waypoint.
        String destination = event.state.currentSection.waypoints.get(event.state.currentSection.waypoints.size()-1).title;

        txtDestination.setText(appContext.getString(R.string.navigation_to) + " "+ destination);

        // type must be non-null; the arrival case uses a fixed icon and every other type is mapped
        // through ItineraryInstructionTypeUtils.
        if(instruction.type.equals("REACHED_YOUR_DESTINATION")) {
            imgInstructionType.setImageResource(R.drawable.gv_ic_itinerary_arrival);
        } else {
            imgInstructionType.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(instruction.type));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // In the layout editor isInEditMode is true and the compass is not stopped; in the running
        // app it is stopped before the parent detaches.
        if (!isInEditMode()) {
            viewCompass.stop();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        viewCompass.stop();
    }

    @Subscribe
    public void onNavigationStarted(OnNavigationStartedEvent event) {

        // Starts the compass before giving it targets, then aims it at the point of the section's
        // first instruction, so the section must contain at least one instruction.
        viewCompass.start();
        viewCompass.setArrival(event.itinerary.getArrival().toGeoPoint());
        ItineraryInstruction firstInstruction = (ItineraryInstruction) event.section.getInstructions().get(0);
        viewCompass.setMainTarget(firstInstruction.section.geometry.get(firstInstruction.indexInGeometry));

    }
}
