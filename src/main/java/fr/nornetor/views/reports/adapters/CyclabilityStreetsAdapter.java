/*
 * Supplies a spinner wheel with one row per cyclability street, read from each street's public
 * name field. The wheel takes its count from the list size and requests row views by index. A new
 * row is inflated only when no cached view is given, and the title TextView is kept in a
 * ViewHolder set as the view's tag, so reused rows skip the lookup. Streets with a null or empty
 * name show a localized unnamed label.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.common.spinnerwheel.adapters.AbstractWheelTextAdapter;
import fr.geovelotours.R;

import java.util.List;

public class CyclabilityStreetsAdapter extends AbstractWheelTextAdapter {

    protected List<CyclabilityStreet> streets;

    public CyclabilityStreetsAdapter(final Context context, final List<CyclabilityStreet> streets) {
        super(context, R.layout.view_cyclability_street_spinnerwheel_street, 0);
        this.streets = streets;
    }

    // Layout inflater
    @Override
    public View getItem(int index, View cachedView, final ViewGroup parent) {
        View view;
        ViewHolder holder;

        //reuse convertView if possible (avoid recreation, reverse : avoid computation)
        if (cachedView == null) {

            view = LayoutInflater.from(context).inflate(R.layout.view_cyclability_street_spinnerwheel_street, parent, false);

            // Improving performance, avoid recomputations
            holder = new ViewHolder();
            holder.txtTitle = (TextView)view.findViewById(R.id.txtTitle);
            view.setTag(holder);
        }
        // Holder cached
        else {
            view = cachedView;
            // Works because every row built above carries a ViewHolder tag.
            holder = (ViewHolder) view.getTag();
        }

        CyclabilityStreet street = streets.get(index);
        if (Strings.isNullOrEmpty(street.name)) holder.txtTitle.setText(context.getString( R.string.reports_streets_unnamed ));
        else holder.txtTitle.setText(street.name);

        return view;
    }

    @Override
    public int getItemsCount() {
        return streets.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Gives the bare name, which may be null or empty, without the row's fallback label.
        return streets.get(index).name;
    }

    private static class ViewHolder {
        TextView txtTitle;
    }
}
