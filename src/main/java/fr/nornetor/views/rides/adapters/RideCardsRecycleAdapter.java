/*
 * Binds rides to RideCardView items in a RecyclerView through RecyclerViewAdapterBase and its
 * items list. New cards come from RideCardView_.build, and onBindViewHolder fills each one with
 * the ride at the bound position and the display flag.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideCardsRecycleAdapter extends RecyclerViewAdapterBase<Ride, RideCardView> {

	private Context context;
	private boolean displayStartAndArrival = false;

	public RideCardsRecycleAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<Ride>();
	}

	public RideCardsRecycleAdapter(Context context, List<Ride> rides, boolean displayStartAndArrival) {
		this.context = context;
		this.items = rides;
		this.displayStartAndArrival = displayStartAndArrival;
	}

	public void setItems(List<Ride> rides) {
		this.items = rides;
	}

	/**
	 * Appends to the list currently held, which may be the caller's own list from the constructor
	 * or setItems; an unmodifiable list makes this throw.
	 */
	public void addAll(List<Ride> ridesToAdd) {
		this.items.addAll(ridesToAdd);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	@Override
	protected RideCardView onCreateItemView(ViewGroup parent, int viewType) {

		return RideCardView_.build(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclableViewWrapper<RideCardView> viewHolder, final int position) {
		RideCardView view = viewHolder.getView();
		Ride ride = items.get(position);
		view.setRide(ride, this.displayStartAndArrival);
	}
}
