/*
 * List adapter that turns a list of GeoAddress entries into single-text rows and reuses recycled
 * rows through a holder stored in the row's tag. An entry whose title and address both exist and
 * differ shows the title in bold above the address; any other entry shows getTitle(context). A
 * null list gives zero rows.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the favourite addresses of a search mode.
 */
public class GeoAddressSearchFavoriteAdapter extends BaseAdapter {

    @Inject
    protected AppBus bus;
    private Context context;
    private List<GeoAddress> geoAddresses;

    public GeoAddressSearchFavoriteAdapter(Context context, List<GeoAddress> geoAddresses) {
        super();
        // This fills the injected bus field from the context before the other fields are assigned.
        DependencyInjector.from(context).inject(this);
        this.context = context;
        this.geoAddresses = geoAddresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView index the list directly. Those
        // two rely on being called only for positions below getCount.
        return geoAddresses != null ? geoAddresses.size() : 0;
    }

    @Override
    public GeoAddress getItem(int position) {
        return geoAddresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_search_user_place_item, null);

            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

            // The holder rides on the row, so a recycled row skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GeoAddress geoAddress = geoAddresses.get(position);
        // For example, title "Home" with address "1 Main St" shows a bold "Home" above the
        // address. If the title equals the address, or either one is missing, the plain title is
        // shown instead.
        if (geoAddress.hasTitle() && geoAddress.hasAddress() && !geoAddress.title.equals(geoAddress.address)) {
            holder.txtTitle.setText(Html.fromHtml("<b>" + geoAddress.title + "</b><br>" + geoAddress.address));
        } else {
            holder.txtTitle.setText(geoAddress.getTitle(context));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle;
    }
}
