/*
 * Supplies RideSetCardView rows from an in-memory list of ride sets for a list-style AdapterView,
 * reusing row views the list passes back instead of building a new card each time.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.views.rides.RideSetCardView;
import fr.nornetor.views.rides.RideSetCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideSetCardsAdapter extends BaseAdapter {

    private Context context;
    private List<RideSet> rideSets;

    public RideSetCardsAdapter(Context context) {
        this.context = context;
        this.rideSets = new ArrayList<RideSet>();
    }


    public RideSetCardsAdapter(Context context, List<RideSet> rideSets) {
        this.context = context;
        // Keeps the caller's list without copying it.
        this.rideSets = rideSets;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RideSetCardView cardView;
        if(convertView == null){
            cardView = RideSetCardView_.build(context);
        } else {
            // Relies on the list only handing back views this adapter created; any other type
            // fails the cast.
            cardView = (RideSetCardView) convertView;
        }

        cardView.setRideSet(getItem(position));

        return cardView;
    }

    /**
     * Replaces the list reference only; notifyDataSetChanged is needed afterwards for the list to
     * redraw.
     */
    public void setItems(List<RideSet> rideSets) {
        this.rideSets = rideSets;
    }

    @Override
    public int getCount() {
        return this.rideSets.size();
    }

    @Override
    public RideSet getItem(int position) {
        return this.rideSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
