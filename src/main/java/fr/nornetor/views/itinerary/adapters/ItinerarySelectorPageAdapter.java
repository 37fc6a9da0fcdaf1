/*
 * Pager adapter with three pages, one per tab icon. Each page view is built when the pager asks
 * for it, added to the container and used as its own key object. The addresses page receives the
 * departure and the itinerary given to the constructor. getTabView supplies the matching icon view
 * for the tab strip.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.itinerary.ItinerarySelectorAddressesPageView_;
import fr.nornetor.views.itinerary.ItinerarySelectorFavoriteListPageView_;
import fr.nornetor.views.itinerary.ItinerarySelectorRecentListPageView_;
import fr.geovelotours.R;

/**
 * Pages of the itinerary screen: the addresses of a new itinerary (from a departure or an itinerary to edit),
 * the saved itineraries and the recent requests.
 */
public class ItinerarySelectorPageAdapter extends PagerAdapter {

    /**
     * The length of this array sets the page count, so adding a page means adding an icon here and
     * a case in instantiateItem.
     */
    private static final int[] TAB_ICONS = {R.drawable.ic_fab_directions, R.drawable.ic_favorite, R.drawable.ic_menu_calendar};

    private final Context context;
    private final GeoAddress departure;
    private final Itinerary itinerary;

    public ItinerarySelectorPageAdapter(Context context, GeoAddress departure, Itinerary itinerary) {
        this.context = context;
        this.departure = departure;
        this.itinerary = itinerary;
    }

    @Override
    public int getCount() {
        return TAB_ICONS.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        switch (position) {
            case 0:
                page = ItinerarySelectorAddressesPageView_.build(context, departure, itinerary);
                break;
            case 1:
                page = ItinerarySelectorFavoriteListPageView_.build(context);
                break;
            // Position 2, and any higher position, gives the recent-requests page.
            default:
                page = ItinerarySelectorRecentListPageView_.build(context);
                break;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /** @return the view of the tab of a page (its icon) */
    public View getTabView(int position) {
        ImageView tab = new ImageView(context);
        // Position must be from 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        tab.setImageResource(TAB_ICONS[position]);
        return tab;
    }
}
