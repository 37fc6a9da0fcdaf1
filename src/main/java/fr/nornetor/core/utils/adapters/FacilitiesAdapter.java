/*
 * Shows road-type codes as list rows, each with an icon, a readable title and an explanation text.
 * The constructor fills the adapter from ItineraryInstructionRoadTypeUtils.values(), dropping six
 * codes. For each row, getView inflates or reuses a layout and asks the same utility class for the
 * drawable and the title. getExplanation maps each code to a string resource. Any code that
 * reaches getExplanation without a case throws, so the codes that values() returns and the switch
 * must be kept in step.
 */
package fr.nornetor.core.utils.adapters;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.utils.Logs;
import fr.geovelotours.R;

public class FacilitiesAdapter extends ArrayAdapter<String> {

    private final Context context;

    public FacilitiesAdapter(Context context) {

        this.context = context;

        for (String roadType : ItineraryInstructionRoadTypeUtils.values()) {
            // RESIDENTIAL has no case in getExplanation, so letting it through would make getView
            // throw for its row; the other five skipped codes share their explanation text with a
            // code that is kept.
            if (!roadType.equals("LIVINGSTREET") && !roadType.equals("RESIDENTIAL") &&
                    !roadType.equals("SECONDARY") && !roadType.equals("TERTIARY") &&
                    !roadType.equals("NONE") && !roadType.equals("FOOTWAY")) {
                Logs.debug(this, roadType);
                add(roadType);
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A recycled row is reused as is; inflating with attachToRoot false leaves attaching the
        // new row to the list.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.view_facility_item,
                    parent, false);
        }

        String roadType = getItem(position);

        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(roadType));

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(ItineraryInstructionRoadTypeUtils.toReadableString(context, roadType));

        TextView txtExplanation = (TextView) view.findViewById(R.id.txtExplanation);
        txtExplanation.setText(getExplanation(roadType));

        return view;
    }

    @StringRes
    public int getExplanation(String facility) {
        // Several codes share one text, for example TERTIARY returns the same resource as SERVICE.
        // A code with no case, such as RESIDENTIAL, reaches the default and throws
        // IllegalArgumentException, and a null code makes the String switch throw
        // NullPointerException.
        switch (facility) {
            case "CYCLEWAY":
                return R.string.bike_facilities_cycleway_explanation;
            case "PEDESTRIAN":
            case "FOOTWAY":
                return R.string.bike_facilities_pedestrian_explanation;
            case "SERVICE":
            case "TERTIARY":
                return R.string.bike_facilities_service_explanation;
            case "LIVINGSTREET":
            case "ZONE30":
                return R.string.bike_facilities_zone30_explanation;
            case "NONE":
            case "PRIMARY":
            case "SECONDARY":
                return R.string.bike_facilities_primary_explanation;
            case "SHAREBUSWAY":
                return R.string.bike_facilities_sharedbusway_explanation;
            case "GREENWAY":
                return R.string.bike_facilities_greenway_explanation;
            case "STEPS":
                return R.string.bike_facilities_steps_explanation;
            case "LANE":
                return R.string.bike_facilities_lane_explanation;
            case "OPPOSITE":
                return R.string.bike_facilities_opposite_explanation;
            case "FERRY":
                return R.string.bike_facilities_ferry_explanation;
            default:
                throw new IllegalArgumentException("Some ItineraryInstructionRoadType is not readable (missing " + facility + ")");
        }
    }

}
