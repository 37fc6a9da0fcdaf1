/*
 * Feeds a RecyclerView with point-of-interest cards. Each row is a new PoiCardView built from the
 * stored context, and binding hands that view the Poi at the same position. The item list is held
 * by reference, so it is shared with whoever supplied it.
 */
package fr.nornetor.views.pois.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.pois.PoiCardView;
import fr.nornetor.views.pois.PoiCardView_;

import java.util.ArrayList;
import java.util.List;

public class PoiCardsRecycleAdapter extends RecyclerViewAdapterBase<Poi, PoiCardView> {

    private Context context;

    private boolean displayStartAndArrival = false;

    public PoiCardsRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<Poi>();
    }

    public PoiCardsRecycleAdapter(Context context, List<Poi> pois, boolean displayStartAndArrival) {
        this.context = context;
        this.items = pois;
        this.displayStartAndArrival = displayStartAndArrival;
    }

    /**
     * Swaps in the caller's list by reference, so later edits to that list change what
     * getItemCount and onBindViewHolder see.
     */
    public void setItems(List<Poi> pois) {
        this.items = pois;
    }

    /**
     * Appends to whichever list is currently held, so after the three-argument constructor or
     * setItems this changes the caller's list.
     */
    public void addAll(List<Poi> poisToAdd) {
        items.addAll(poisToAdd);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions: the third row has id 2 whatever Poi it shows.
        return position;
    }

    @Override
    protected PoiCardView onCreateItemView(ViewGroup parent, int viewType) {
        return PoiCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<PoiCardView> viewHolder, int position) {
        PoiCardView view = viewHolder.getView();
        Poi poi = items.get(position);
        view.setPoi(poi);
    }
}
