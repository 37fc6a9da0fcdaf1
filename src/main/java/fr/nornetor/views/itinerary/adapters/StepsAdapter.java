/*
 * Backs an editable, reorderable list of route points: the first entry is the departure, the last
 * is the arrival, and any in between are steps. Every change edits the list returned by getItems
 * and then calls the overridden notifyDataSetChanged, which also calls the listener's
 * onDataChanged. Rows show a title, or a dimmed prompt for an unset point, plus role icons chosen
 * by position. Each row has an action button: on the first row it reverses the order, on the last
 * it asks the listener for a new step, and on a middle row it removes that step. Item ids come
 * from each address's hashCode.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StepsAdapter extends ArrayAdapter<GeoAddress> {

    private final Context context;
    private StepsAdapterListener listener;
    @Inject protected Analytics analytics;

    public interface StepsAdapterListener {
        void onStepClicked(int position, GeoAddress geoAddress);
        void onAddStep();
        void onDataChanged();
    }

    /**
     * The listener is stored before items are added because the overridden notifyDataSetChanged
     * dereferences it. Analytics is injected afterwards and is read only in click handlers.
     */
    public StepsAdapter(Context context, List<GeoAddress> geoAddresses, StepsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        for (GeoAddress geoAddress : geoAddresses) {
            this.add(geoAddress);
        }
        DependencyInjector.from(context).inject(this);
    }

    public List<GeoAddress> getSteps() {
        return getItems();
    }

    public void addStep(GeoAddress geoAddress) {
        // With two or more entries and an unset last entry, the new address fills that arrival
        // slot, so [A, unset] becomes [A, B]. Otherwise it is appended, so [A, B] becomes [A, B,
        // C].
        if (this.getItems().size() > 1 && !this.getSteps().get(this.getItems().size() - 1).isValid()) {
            updateStep(getItems().size() - 1, geoAddress);
        } else {
            getItems().add(geoAddress);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the adapter refresh, for every mutation made in this class.
        listener.onDataChanged();
    }

    public void removeStep(int position) {
        getItems().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry in place by removing it and reinserting at the same index, then notifies
     * once. The index must already exist.
     */
    public void updateStep(int numStepSearch, GeoAddress geoAddress) {
        getItems().remove(numStepSearch);
        getItems().add(numStepSearch, geoAddress);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Paired with hasStableIds; two addresses with equal hash codes share an id.
        return getItem(position).hashCode();
    }

    /**
     * Used for reverse operation
     */
    public void reverseOrder() {
        Collections.reverse(getItems());
        notifyDataSetChanged();
    }

    public int getPositionFromObject(GeoAddress geoAddress) {
        return getPositionFromId(geoAddress.hashCode());
    }

    /**
     * Scans in order for the first entry whose hashCode equals id and returns -1 when none does.
     * Because getPositionFromObject relies on it, the first match wins when hash codes collide.
     */
    public int getPositionFromId(long id) {
        int position = 0;
        for (GeoAddress geoAddress : getItems()) {
            if (geoAddress.hashCode() == id) {
                return position;
            }
            position++;
        }
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_itinerary_step_item, parent, false);
        }

        final GeoAddress geoAddress = getItem(position);

        // Title
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        // A valid address shows its title at full opacity. Otherwise a dimmed prompt is chosen by
        // position, and in a one-entry list position 0 gets the departure prompt.
        if (geoAddress.isValid()) {
            txtTitle.setText(geoAddress.getTitle(context));
            txtTitle.setAlpha(1.0f);
        } else if (position == 0) {
            txtTitle.setText(context.getString(R.string.common_select_a_departure));
            txtTitle.setAlpha(0.6f);
        } else if (position == getItems().size() - 1) {
            txtTitle.setText(context.getString(R.string.common_select_an_arrival));
            txtTitle.setAlpha(0.6f);
        } else {
            txtTitle.setText(context.getString(R.string.common_select_a_step));
            txtTitle.setAlpha(0.6f);
        }

        /* TIMELINE */
        ImageView imgTimeLine = (ImageView) convertView.findViewById(R.id.imgTimeLine);
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);

        // The first matching check wins, so a one-entry list gets the departure icons.
        if (position == 0) {
            imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline_first);
            imgIcon.setImageResource(R.drawable.ic_itinerary_departure);
        } else if (position == getItems().size() - 1) {
            imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline_last);
            imgIcon.setImageResource(R.drawable.gv_ic_itinerary_arrival);
        } else {
            imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline);
            imgIcon.setImageResource(R.drawable.ic_itinerary_step);
        }

        /* DRAGGABLE LAYOUT */
        ViewGroup layDraggable = (ViewGroup) convertView.findViewById(R.id.layDraggable);
        layDraggable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the captured address at click time instead of
                // using the bind-time index.
                listener.onStepClicked(getPositionFromObject(geoAddress), geoAddress);
            }
        });

        /* ACTION BUTTON */
        final ImageButton btnAction = (ImageButton) convertView.findViewById(R.id.btnAction);
        btnAction.setTag(String.valueOf(position));
        if (position == 0) {
            btnAction.setImageResource(R.drawable.ic_switch);
        } else if (position == getCount() - 1) {
            // The add icon appears only when at least two entries are valid. For example, [A, B]
            // counts 2 and shows it, while [A, unset] counts 1 and shows a transparent image.
            int nbValid = 0;
            for (GeoAddress aGeoAddress : getItems())
                nbValid += aGeoAddress.isValid() ? 1 : 0;
            if (nbValid >= 2) {
                btnAction.setImageResource(R.drawable.ic_add_empty_circle);
            } else {
                btnAction.setImageResource(R.drawable.common_transparent);
            }
        } else {
            btnAction.setImageResource(R.drawable.ic_remove_empty_circle);
        }
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.debug(context, "position : " + v.getTag());
                // Branches on the bind-time position. The first row logs an analytics click and
                // reverses the list, the last row calls onAddStep, and a middle row looks up its
                // address's current index before removing it.
                if (position == 0) {
                    analytics.click("ItinerarySwitch");
                    reverseOrder();
                } else if (position == getCount() - 1) {
                    listener.onAddStep();
                } else {
                    int position = getPositionFromObject(geoAddress);
                    removeStep(position);
                }
            }
        });

        return convertView;
    }
}
