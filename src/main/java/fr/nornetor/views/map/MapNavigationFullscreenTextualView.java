/*
 * Text-based fullscreen navigation panel that redraws the distance, turn arrow, roundabout exit,
 * road-type icon and road name from each navigation progress event. Its child view fields must be
 * bound before events arrive. showFacilityExplanations opens the dialog that explains the
 * road-type icons.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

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

public class MapNavigationFullscreenTextualView extends BaseFrameLayout {

    protected TextView txtDistance;

    protected TextView txtDirection;

    protected ImageView imgDirection;

    protected ImageView imgFacility;

    protected TextView numRoundAboutExit;

    public MapNavigationFullscreenTextualView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenTextualView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        Logs.debug(this, "init");
    }

    public void showFacilityExplanations() {
        Dialogs.showFacilitiesExplanation(uiContext);
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        // Events without a state or a current instruction are ignored, so the previous display
        // stays in place.
        if (event.state != null && event.state.currentInstruction != null) {
            numRoundAboutExit
                    .setVisibility(ItineraryInstructionTypeUtils.isRoundAbout(event.state.currentInstruction.type) ? View.VISIBLE : View.GONE);
            // Text is set only for roundabouts; otherwise the old number remains but the view has
            // already been set to GONE.
            if (ItineraryInstructionTypeUtils.isRoundAbout(event.state.currentInstruction.type)) {
                numRoundAboutExit
                        .setText(String.valueOf(ItineraryInstructionTypeUtils.getRoundAboutExitNumber(event.state.currentInstruction.type)));
            }
            Logs.debug(this, String.valueOf(event.state.currentItinerary.waypoints));
            // The formatted distance is parsed as HTML, so any markup it contains is rendered as
            // styling.
            txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextInstruction)));
            // The arrival instruction type is drawn with the straight-ahead arrow instead of the
            // result of the type lookup.
            if (event.state.currentInstruction.type.equals("REACHED_YOUR_DESTINATION")) {
                imgDirection.setImageResource(R.drawable.gv_ic_instruction_type_arrow_go_straight);
            } else {
                imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(event.state.currentInstruction.type));
            }
            // A road-type lookup of -1 means that road type has no icon, so the facility image is
            // hidden; any other value is used as the drawable id.
            if (ItineraryInstructionRoadTypeUtils.getResourceDrawable(event.state.currentInstruction.roadType) != -1) {
                imgFacility.setVisibility(View.VISIBLE);
                imgFacility.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(event.state.currentInstruction.roadType));
            } else {
                imgFacility.setVisibility(View.GONE);
            }

            // Update direction
            String itineraryInstructionName = ItineraryInstructionUtils.getRoadName(appContext, event.state.currentInstruction);
            // A null or empty road name clears the text; otherwise the name is rendered as HTML.
            txtDirection.setText(Strings.isNullOrEmpty(itineraryInstructionName) ? "" : Html.fromHtml(itineraryInstructionName));
        }
    }
}
