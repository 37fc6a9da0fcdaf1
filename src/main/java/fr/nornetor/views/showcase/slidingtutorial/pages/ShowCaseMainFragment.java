/*
 * Hosts the tutorial pager and ties the six page fragments, the circle indicator and the login and
 * skip actions together. init() wires an adapter that creates a page per position, the indicator
 * and this class as scroll listener. While the user swipes, the pager background blends between
 * per-page colours and the bottom texts change on the last page. A custom transformer forwards
 * each page's transform to the PageFragment tagged on that page's view. login() and skip() end the
 * hosting activity, and only login() sets a result.
 */
package fr.nornetor.views.showcase.slidingtutorial.pages;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity;
import fr.nornetor.views.showcase.slidingtutorial.lib.CirclePageIndicator;
import fr.nornetor.views.showcase.slidingtutorial.lib.PageFragment;
import fr.nornetor.views.showcase.slidingtutorial.lib.ViewPagerWrapper;
import fr.geovelotours.R;

/**
 * Fragment that hosts the ViewPager managing the different PageFragments
 *
 */
public class ShowCaseMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    //-------------------------------------------------------------------------------
    // PROPERTIES
    //-------------------------------------------------------------------------------

    //--- Views
    protected TextView txtLogin;
    /**
     * These view fields, like txtLogin, are assigned by the subclass when the view is bound and
     * set back to null when it is destroyed, so they can only be used while a view exists.
     */
    protected TextView txtSkip;
    protected ViewPager viewPager;
    protected View separator;
    protected CirclePageIndicator indicator;



    // --------------------------------------------------------------------------------------------
    // INITIALISATION
    // --------------------------------------------------------------------------------------------

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance survives configuration changes while its views are rebuilt, which is why
        // the view references must be dropped and bound again each time.
        setRetainInstance(true);
    }

    /**
     * Requires viewPager and indicator to be bound already. Pages come from the child fragment
     * manager because they are nested inside this fragment. The indicator is given the page count
     * directly instead of reading it from the adapter.
     */
    public void init() {
        viewPager.setAdapter(new PresentationAdapter(getChildFragmentManager()));

        indicator.setViewPager(new ViewPagerWrapper(getContext(), viewPager), getPagesCount());

        viewPager.addOnPageChangeListener(this);
        // Passing true asks ViewPager to draw the pages in reverse order while the transformer
        // runs.
        viewPager.setPageTransformer(true, new FragmentTransformer());
    }

    // --------------------------------------------------------------------------------------------
    // LISTENERS
    // --------------------------------------------------------------------------------------------


    public void login() {
        // The activity's caller receives RESULT_OK with a data Uri holding
        // ShowCaseActivity.RESULT_LOGIN as a string, and that lets it tell a login request apart
        // from a plain close.
        Intent data = new Intent();
        data.setData(Uri.parse(String.valueOf(ShowCaseActivity.RESULT_LOGIN)));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Closes the tutorial without setting any result here.
     */
    public void skip() {
        getActivity().finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Index of the page being scrolled toward. It wraps past the end, so 5 + 1 = 6 becomes 0.
        int colorUpdateFrom = position + 1;
        if (colorUpdateFrom >= getPagesCount()) colorUpdateFrom %= getPagesCount();

        // Normal case
        if (position < viewPager.getAdapter().getCount() - 1) {
            // The colour moves linearly between the two page colours, so at position 1 with offset
            // 0.25 it is one quarter of the way from page_navigation to page_bike_parking.
            viewPager.setBackgroundColor((Integer) argbEvaluator.evaluate(
                    positionOffset,
                    getPageColor(position),
                    getPageColor(colorUpdateFrom)));
        }
        // Last page
        else if (position == getPagesCount() - 1) {
            // The last page has no next colour, so its own colour is kept and the whole fragment
            // fades instead, with an offset of 0.4 giving alpha 0.6. getView() is checked because
            // it can be null.
            viewPager.setBackgroundColor(getPageColor(position));
            if (getView() != null) {
                getView().setAlpha(1 - positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The position != 0 test keeps a single-page setup from being treated as the last page.
        // With 6 pages only position 5 shows Login and the "not now" label.
        boolean isLastPage = (position != 0 && position == getPagesCount()-1);

        // Update screen
        if (isLastPage) {
            this.txtLogin.setVisibility(View.VISIBLE);
            this.txtSkip.setText(R.string.common_not_now);
        } else {
            this.txtLogin.setVisibility(View.GONE);
            this.txtSkip.setText(R.string.showcase_skip);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    // --------------------------------------------------------------------------------------------
    // PAGINATION
    // --------------------------------------------------------------------------------------------


    protected static int getPagesCount() {
        // The page order in getPage and getPageColor must cover exactly this many indices.
        return 6;
    }
    /**
     * Returns a new fragment on each call, and any index outside 0..5 throws.
     */
    protected static PageFragment getPage(int pageIndex) {
        switch (pageIndex) {
            case 0: return new ShowCaseItineraryPageFragment();
            case 1: return new ShowCaseNavigationPageFragment();
            case 2: return new ShowCaseBikeParkingPageFragment();
            case 3: return new ShowCaseUsefulPageFragment();
            case 4: return new ShowCaseRidePageFragment();
            case 5: return new ShowCaseAccountPageFragment();
            default: throw new RuntimeException("should not be here !");
        }
    }
    /**
     * Uses the same index order as getPage, so each page is paired with its own background colour.
     */
    protected int getPageColor(int pageIndex) {
        switch (pageIndex) {
            case 0: return ContextCompat.getColor(getContext(), R.color.page_itinerary);
            case 1: return ContextCompat.getColor(getContext(), R.color.page_navigation);
            case 2: return ContextCompat.getColor(getContext(), R.color.page_bike_parking);
            case 3: return ContextCompat.getColor(getContext(), R.color.page_useful);
            case 4: return ContextCompat.getColor(getContext(), R.color.page_ride);
            case 5: return ContextCompat.getColor(getContext(), R.color.page_account);
            default: throw new RuntimeException("should not be here !");
        }
    }

    //-------------------------------------------------------------------------------
    // CLASSES
    //-------------------------------------------------------------------------------


    //--- Fragment management
    private class PresentationAdapter extends FragmentPagerAdapter {

        /**
         * Constructor
         * @param fm {@link FragmentManager}
         */
        public PresentationAdapter(FragmentManager fm) {
            super(fm);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
         */
        @Override
        public Fragment getItem(int position) {
            // Positions at or past the count are rejected here, and negative positions fall
            // through to the RuntimeException in getPage.
            if (position >= getPagesCount()) {
                throw new IllegalArgumentException("Invalid position: " + position);
            }
            return ShowCaseMainFragment.getPage(position);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return getPagesCount() == 0 ? 0 : getPagesCount();
        }

    }

    private class FragmentTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Only page views tagged with their PageFragment under st_page_fragment are
            // transformed, and other views are left untouched.
            Object tag = view.getTag(R.id.st_page_fragment);
            if (tag instanceof PageFragment) {
                PageFragment pageFragment = (PageFragment) tag;
                pageFragment.transformPage(view, position);
            }
        }
    }


}
