/*
 * Supplies a spinner wheel with one row per cyclability intersection, showing its name. The wheel
 * reads the count from the list size and asks for a row view by index. A row is inflated only when
 * no cached view is passed in, and its TextView is kept in a ViewHolder stored as the view's tag,
 * so later reuse skips the lookup.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.common.spinnerwheel.adapters.AbstractWheelTextAdapter;
import fr.geovelotours.R;

import java.util.List;

public class CyclabilityIntersectionsAdapter extends AbstractWheelTextAdapter {

    /**
     * Kept by reference, so changes the caller makes to this list change the count and rows the
     * wheel reads.
     */
    protected List<CyclabilityIntersection> intersections;

    public CyclabilityIntersectionsAdapter(final Context context, final List<CyclabilityIntersection> intersections) {
        super(context, R.layout.view_cyclability_street_spinnerwheel_intersection, 0);
        this.intersections = intersections;
    }

    // Layout inflater
    @Override
    public View getItem(int index, View cachedView, final ViewGroup parent) {
        View view;
        ViewHolder holder;

        //reuse convertView if possible (avoid recreation, reverse : avoid computation)
        if (cachedView == null) {

            view = LayoutInflater.from(context).inflate(R.layout.view_cyclability_street_spinnerwheel_intersection, parent, false);

            // Improving performance, avoid recomputations
            holder = new ViewHolder();
            holder.txtTitle = (TextView)view.findViewById(R.id.txtTitle);
            view.setTag(holder);
        }
        // Holder cached
        else {
            view = cachedView;
            // Relies on every view built by the branch above carrying a ViewHolder tag.
            holder = (ViewHolder) view.getTag();
        }

        CyclabilityIntersection isec = intersections.get(index);
        if (Strings.isNullOrEmpty(isec.getName())) holder.txtTitle.setText(context.getString( R.string.reports_intersections_unnamed ));
        else holder.txtTitle.setText(isec.getName());

        return view;
    }

    @Override
    public int getItemsCount() {
        return intersections.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Returns the raw name with no unnamed fallback, so it may be null or empty.
        return intersections.get(index).getName();
    }

    private static class ViewHolder {
        TextView txtTitle;
    }
}
