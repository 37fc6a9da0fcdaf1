package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import fr.geovelotours.R;
import fr.nornetor.views.search.SearchMode;

import java.util.List;

/**
 * Pages of the search modes (address, bike station, ride): one blank page per mode, the tabs of the
 * search screen show their icons and titles and the screen shows the lists of the selected mode.
 */
public class SearchModesAdapter extends PagerAdapter {

    private final Context context;
    private final List<SearchMode> searchModes;

    public SearchModesAdapter(Context context, List<SearchMode> searchModes) {
        this.context = context;
        this.searchModes = searchModes;
    }

    @Override
    public int getCount() {
        // One page per mode, read from the list on each call.
        return searchModes.size();
    }

    /** @return the page of a search mode, or -1 when it is not offered */
    public int getItemPosition(SearchMode searchMode) {
        // An overload taking a mode, unlike the PagerAdapter method, which takes a page object.
        return searchModes.indexOf(searchMode);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any mode other than BIKE_STATION and RIDE is titled as an address search.
        switch (searchModes.get(position)) {
            case BIKE_STATION:
                return context.getString(R.string.vls_name);
            case RIDE:
                return context.getString(R.string.menu_rides);
            default:
                return context.getString(R.string.search_address);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page object is the view itself, which isViewFromObject relies on.
        View page = new View(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
