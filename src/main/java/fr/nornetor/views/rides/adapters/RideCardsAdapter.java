/*
 * Supplies RideCardView rows for a list-style AdapterView from an in-memory list of rides, reusing
 * row views the list passes back and applying the same start-and-arrival display flag to every
 * card.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideCardsAdapter extends BaseAdapter {

    private boolean displayStartAndArrival = false;

    private Context context;
    private List<Ride> rides;

    public RideCardsAdapter(Context context) {
        this.context = context;
        this.rides = new ArrayList<Ride>();
    }


    /**
     * Stores the given list by reference, so later changes to it show up once the list view
     * refreshes.
     */
    public RideCardsAdapter(Context context, List<Ride> rides, boolean displayStartAndArrival) {
        this.context = context;
        this.rides = rides;
        this.displayStartAndArrival = displayStartAndArrival;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RideCardView cardView;
        if(convertView == null){
            cardView = RideCardView_.build(context);
        } else {
            // Assumes any recycled view came from this adapter; another view type here throws
            // ClassCastException.
            cardView = (RideCardView) convertView;
        }

        cardView.setRide(getItem(position), this.displayStartAndArrival);

        return cardView;
    }

    /**
     * Only swaps the reference; the list view picks up the new items after notifyDataSetChanged.
     */
    public void setItems(List<Ride> rides) {
        this.rides = rides;
    }

    @Override
    public int getCount() {
        return this.rides.size();
    }

    @Override
    public Ride getItem(int position) {
        return this.rides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
