/*
 * Binds a list of saved itineraries to list rows, reusing rows through a ViewHolder kept in each
 * row's tag. Each row shows a title, start and end names shortened to 20 characters, formatted
 * distance and duration, and a delete icon. Tapping the icon does not touch the list; it posts a
 * DeleteSavedItineraryEvent with the itinerary id on the injected bus, so the event's subscriber
 * must remove the entry and supply new data.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.DeleteSavedItineraryEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ItinerarySelectorFavoritesListAdapter extends BaseAdapter {
    private Context context;
    private List<SavedItinerary> savedItineraries = new ArrayList<SavedItinerary>();

    /**
     * Filled by DependencyInjector at the start of the constructor; only the delete listener reads
     * it.
     */
    @Inject protected AppBus bus;

    public ItinerarySelectorFavoritesListAdapter(Context context, List<SavedItinerary> savedItineraries) {
        DependencyInjector.from(context).inject(this);

        this.context = context;
        this.savedItineraries = savedItineraries;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return savedItineraries != null ? savedItineraries.size() : 0;
    }

    @Override
    public SavedItinerary getItem(int position) {
        return savedItineraries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_itinerary_selector_favorite_item, null);

            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtStart = (TextView) convertView.findViewById(R.id.txtStart);
            holder.txtEnd = (TextView) convertView.findViewById(R.id.txtEnd);
            holder.txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.txtDuration);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id.imgDelete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SavedItinerary savedItinerary = savedItineraries.get(position);

        String title = "";
        String start = "";
        String end = "";

        // Null or empty fields keep the empty-string defaults, so a reused row never keeps text
        // from its previous item.
        if (!Strings.isNullOrEmpty(savedItinerary.description)) {
            title = savedItinerary.description;
        }
        if (!Strings.isNullOrEmpty(savedItinerary.start.title)) {
            start = savedItinerary.start.title;
            // Names longer than 20 characters keep their first 20 plus an ellipsis, so a
            // 25-character name shows as 23 characters. The cut counts raw characters before
            // Html.fromHtml parses them.
            if (start.length() > 20) {
                start = start.substring(0, 20) + "...";
            }
        }
        if (!Strings.isNullOrEmpty(savedItinerary.end.title)) {
            end = savedItinerary.end.title;
            if (end.length() > 20) {
                end = end.substring(0, 20) + "...";
            }
        }

        holder.txtTitle.setText(Html.fromHtml(title));
        holder.txtStart.setText(Html.fromHtml(start));
        holder.txtEnd.setText(Html.fromHtml(end));
        holder.txtDistance.setText(Distances.format(savedItinerary.distance));
        holder.txtDuration.setText(Durations.format(savedItinerary.duration));

        // The id is carried on the icon's tag and rebound on every call, so the shared listener
        // reads the id of the item the recycled row now shows.
        holder.imgDelete.setTag(savedItinerary.id);
        holder.imgDelete.setOnClickListener(deleteFavoriteListener);

        return convertView;
    }

    /**
     * One listener instance serves every row and leaves removal to whatever handles the posted
     * event.
     */
    View.OnClickListener deleteFavoriteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String savedItineraryId = (String) v.getTag();
            bus.post(new DeleteSavedItineraryEvent(savedItineraryId));
        }
    };

    /**
     * Caches child views so that findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        TextView txtTitle;
        TextView txtStart;
        TextView txtEnd;
        TextView txtDistance;
        TextView txtDuration;
        ImageView imgDelete;
    }
}
