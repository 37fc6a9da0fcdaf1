package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists at most five rides matching the typed text. rideRepository must be injected before a
 * filter runs.
 */
public class RidesSearchAdapter extends BaseAdapter implements Filterable {

	@Inject
	protected RideRepository rideRepository;
	
	private Context context;
	private List<Ride> rides = new ArrayList<>();
	
	public RidesSearchAdapter(Context context) {
		super();
		this.context = context;
		// Injection runs in the constructor, so rideRepository is set before getFilter can be
		// used.
		DependencyInjector.from(this.context).inject(this);
	}

	@Override
	public int getCount() {
		// The null check is there because publishResults replaces the list with whatever the
		// filter returned.
		return rides != null ? rides.size() : 0;
	}

	@Override
	public Ride getItem(int position) {
		return rides.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ride id becomes the row id.
		return Long.valueOf(rides.get(position).id);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_search_ride_item, null);
			
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Ride ride = rides.get(position);
		
		holder.txtTitle.setText(ride.title);
		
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
				List<Ride> ridesFiltered = rideRepository.search(constraint.toString(),5, true);

				filterResults.count = ridesFiltered.size();
				filterResults.values = ridesFiltered;

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				Logs.debug(this, "Nb rides after filtering : " + results.count);

				// The list is swapped on the UI thread and then redrawn.
				rides = (ArrayList<Ride>) results.values;

				Logs.debug(this, "Rides after filtering : " + String.valueOf(rides));

				notifyDataSetChanged(); // Notify the data set changes
			}
		};

		return filter;
	}

	static class ViewHolder {
		TextView txtTitle;
	}
}
