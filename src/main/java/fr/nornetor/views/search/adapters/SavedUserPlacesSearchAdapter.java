package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists saved places other than home and work. It is not Filterable, so typed text does not change
 * the list.
 */
public class SavedUserPlacesSearchAdapter extends BaseAdapter {

    @Inject
    protected AppBus bus;
    @Inject
    protected UserPlaceRepository userPlaceRepository;
    @Inject
    protected UserPlaceClient userPlaceClient;
    private Context context;
    private List<UserPlace> userPlaces = new ArrayList<>();

    public SavedUserPlacesSearchAdapter(Context context) {
        super();
        // Injection must come before the repository call below, which needs userPlaceRepository
        // set.
        DependencyInjector.from(context).inject(this);
        this.context = context;
        // The places are read only once. Later changes show up only in a new adapter.
        userPlaces = userPlaceRepository.allWithoutHomeAndWork();
    }

    @Override
    public int getCount() {
        return userPlaces != null ? userPlaces.size() : 0;
    }

    @Override
    public UserPlace getItem(int position) {
        return userPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(userPlaces.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_search_user_place_item, null);

            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserPlace userPlace = userPlaces.get(position);
        // The title is shown in bold with the address on the next line. Both are parsed as HTML
        // markup.
        Spanned titleAddress = Html.fromHtml("<b>" + userPlace.title + "</b><br>" + userPlace.address);
        holder.txtTitle.setText(titleAddress);

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle;
    }
}
