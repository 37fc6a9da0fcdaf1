/*
 * Builds the pages of the rides pager: a home page first, then a ride-sets page when that feature
 * is available, then one ride list per theme. getCount, instantiateItem and getPageTitle all
 * derive this layout from the feature check and the theme list, so they must stay in step. Each
 * page object is the view itself, which isViewFromObject and destroyItem rely on.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView_;
import fr.nornetor.views.rides.ridepages.RidesHomePageView;
import fr.nornetor.views.rides.ridepages.RidesHomePageView_;
import fr.nornetor.views.rides.ridepages.RidesListPageView;
import fr.nornetor.views.rides.ridepages.RidesListPageView_;
import fr.geovelotours.R;

import java.util.List;

public class RidesListPageAdapter extends PagerAdapter {

    private Context context;
    private List<RideTheme> rideThemes;

    public RidesListPageAdapter(Context context, List<RideTheme> rideThemes) {
        this.context = context;
        this.rideThemes = rideThemes;
    }

    @Override
    public int getCount() {
        // Example: with three themes and ride sets available the pager has 1 + 3 + 1 = 5 pages;
        // without ride sets it has 4.
        return 1 + this.rideThemes.size() + (AppFeature.RIDESETS.isAvailable(this.context) ? 1 : 0);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = null;
        try {
            if(position == 0) {
                RidesHomePageView rideHome = RidesHomePageView_.build(this.context);
                view = rideHome;
            }
            else if(AppFeature.RIDESETS.isAvailable(this.context) && position == 1) {
                RideSetsListPageView rideSetsView = RideSetsListPageView_.build(this.context);
                view = rideSetsView;
            }
            else {
                RidesListPageView rideList = RidesListPageView_.build(this.context);
                // Skips the fixed pages before the themes. With ride sets available the offset is
                // 2, so position 4 maps to theme index 2; without them it is 1, so position 3 maps
                // to theme index 2.
                int offset = 1+(AppFeature.RIDESETS.isAvailable(this.context) ? 1 : 0);
                rideList.setTheme(rideThemes.get(position-offset));
                view = rideList;
            }
            collection.addView(view);
        } catch (Exception e) {
            // Any failure is printed, and whatever view was built so far is returned, which is
            // null if building the view itself failed.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Remove a page for the given position.
     * adapter is responsible
     * for removing the view from its container,
     * although it only must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     */
    @Override
    public void destroyItem(View collection, int position, Object object) {
        View view = (View)object;
        ((ViewPager) collection).removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view as its key object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string = null;
        if(position == 0) {
            string = context.getString(R.string.common_near);
        }
        else if(AppFeature.RIDESETS.isAvailable(this.context) && position == 1) {
            string = context.getString(R.string.ride_ridesets);
        }
        else {
            int offset = 1+(AppFeature.RIDESETS.isAvailable(this.context) ? 1 : 0);
            string = rideThemes.get(position-offset).title;
        }

        return string;
    }
}
