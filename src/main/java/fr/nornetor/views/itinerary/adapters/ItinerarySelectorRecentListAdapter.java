/*
 * Binds recent itinerary requests to rows that show the title of the first waypoint as the start
 * and the title of the last waypoint as the end. Rows are reused through a ViewHolder stored in
 * each row's tag. Each request needs at least one waypoint; with exactly one, start and end show
 * the same title.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ItinerarySelectorRecentListAdapter extends BaseAdapter {
    private Context context;
    private List<ItineraryRequest> recentItineraries = new ArrayList<ItineraryRequest>();

    @Inject protected AppBus bus;

    public ItinerarySelectorRecentListAdapter(Context context, List<ItineraryRequest> recentItineraries) {
        DependencyInjector.from(context).inject(this);

        this.context = context;
        this.recentItineraries = recentItineraries;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return recentItineraries != null ? recentItineraries.size() : 0;
    }

    @Override
    public ItineraryRequest getItem(int position) {
        return recentItineraries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Inflation and view lookup happen once for each new row; a recycled row fetches its
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_itinerary_selector_recent_item, null);

            holder = new ViewHolder();
            holder.txtStart = (TextView) convertView.findViewById(R.id.txtStart);
            holder.txtEnd = (TextView) convertView.findViewById(R.id.txtEnd);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ItineraryRequest recentItinerary = recentItineraries.get(position);

        String start = recentItinerary.waypoints.get(0).title;

        // A null title falls back to the localized unknown-address text.
        if (start == null) {
            start = context.getString(R.string.unknown_address);
        }

        // Titles longer than 20 characters keep their first 20 plus an ellipsis, so 30 characters
        // become 23.
        if (start.length() > 20) {
            start = start.substring(0, 20) + "...";
        }

        // The end is the waypoint at index size - 1, which is index 1 for a two-waypoint request.
        String end = recentItinerary.waypoints.get(recentItinerary.waypoints.size() - 1).title;

        if (end == null) {
            end = context.getString(R.string.unknown_address);
        }
        holder.txtStart.setText(Html.fromHtml(start));
        holder.txtEnd.setText(Html.fromHtml(end));

        return convertView;
    }

    static class ViewHolder {
        TextView txtStart;
        TextView txtEnd;
    }
}
