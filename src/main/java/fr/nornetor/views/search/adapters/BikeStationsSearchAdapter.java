package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists at most five bike stations matching the typed text. bssRepository must be injected before
 * a filter runs.
 */
public class BikeStationsSearchAdapter extends BaseAdapter implements Filterable {

	@Inject
	protected BikeStationRepository bssRepository;

	private Context context;
	private List<BikeStation> stations = new ArrayList<>();

	public BikeStationsSearchAdapter(Context context) {
		super();
		this.context = context;
		// Injection runs in the constructor, so bssRepository is set before getFilter can be used.
		DependencyInjector.from(this.context).inject(this);
	}

	@Override
	public int getCount() {
		// The null check is there because publishResults replaces the list with whatever the
		// filter returned.
		return stations != null ? stations.size() : 0;
	}

	@Override
	public BikeStation getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the station id, not the position.
		return stations.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_search_bss_item, null);

			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BikeStation station = stations.get(position);

		holder.txtTitle.setText(station.label);

		return convertView;
	}

	@Override
	public synchronized Filter getFilter() {

		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				Logs.debug(this, "constraint: " + constraint);

				FilterResults filterResults = new FilterResults();

				// This runs on the filter's worker thread, and the constraint must not be null.
				// The repository returns at most 5 matches.
				List<BikeStation> stationsFiltered = bssRepository.search(constraint.toString(), 5, true);

				filterResults.count = stationsFiltered.size();
				filterResults.values = stationsFiltered;

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				Logs.debug(this, "Nb stations after filtering : " + results.count);

				// The list is swapped on the UI thread and then redrawn.
				stations = (ArrayList<BikeStation>) results.values;

				Logs.debug(this, "Stations after filtering : " + String.valueOf(stations));

				notifyDataSetChanged(); // Notify the data set changes
			}
		};

		return filter;
	}

	static class ViewHolder {
		TextView txtTitle;
	}
}
