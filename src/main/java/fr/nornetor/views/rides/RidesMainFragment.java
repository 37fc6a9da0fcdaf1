/*
 * Shows the rides screen: a toolbar with a back action over a tabbed pager whose pages come from
 * the ride themes. init wires the toolbar and pager listeners, records a screen view, then starts
 * LoadRidePagesAsyncTask. That task reads the themes off the main thread and, back on it, installs
 * a RidesListPageAdapter and links the tab strip to the pager. The task reference is kept so
 * onDestroy can cancel it.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.rides.adapters.RidesListPageAdapter;
import fr.geovelotours.R;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RidesMainFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, Titlable {

    @Inject
    protected RideThemeRepository rideThemeRepository;

    @Inject
    protected RideRepository rideRepository;

    @Inject
    protected RideSetRepository rideSetRepository;

    @Inject
    protected Analytics analytics;

    protected TabLayout tabRides;
    protected Toolbar tlbRides;
    protected ViewPager vpgRides;

    /**
     * Holds the running page-loading task so it can be cancelled when the fragment is destroyed;
     * null until init runs.
     */
    protected AsyncTask loadingTask;

    public RidesMainFragment() {
    }

    @Override
    public String getTitle() {
        return this.appContext.getString(R.string.menu_rides);
    }

    /**
     * Needs tlbRides, vpgRides, tabRides and the injected members to be non-null when called,
     * since each is used directly with no check.
     */
    public void init() {
        this.analytics.view("RideMain");
        this.tlbRides.setTitle(getTitle());
        this.tlbRides.setNavigationIcon(R.drawable.ic_menu_back);
        this.tlbRides.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is delegated: a PopFragmentEvent is posted on the bus rather
                // than the fragment removing itself here.
                RidesMainFragment.this.bus.post(new PopFragmentEvent());
            }
        });
        this.vpgRides.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Forces the pager to measure and draw again each time a new page becomes
                // selected.
                RidesMainFragment.this.vpgRides.requestLayout();
                RidesMainFragment.this.vpgRides.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Logs.debug(this, "init, will load ridePages");
        this.loadingTask = new LoadRidePagesAsyncTask(uiContext, vpgRides, tabRides, rideThemeRepository).execute();
    }



    @Override
    public void onDestroy() {
        if(this.loadingTask != null) {
            // Cancelling keeps onPostExecute from running, so the pager and tabs are not touched
            // after the fragment is gone; true also interrupts the worker thread if it is still
            // loading.
            this.loadingTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the pager is held weakly, and if
     * it has been collected by the time the result arrives the result is dropped.
     */
    private static class LoadRidePagesAsyncTask extends AsyncTask<String, Void, List<RideTheme> > {
        private final WeakReference<ViewPager> vpgRidesReference;
        private final RideThemeRepository rideThemeRepository;
        private final TabLayout tabRides;
        private final Context uiContext;

        public LoadRidePagesAsyncTask(Context uiContext, ViewPager vpgRides, TabLayout tabRides, RideThemeRepository rideThemeRepository) {
            this.vpgRidesReference = new WeakReference<>(vpgRides);
            this.rideThemeRepository = rideThemeRepository;
            this.tabRides = tabRides;
            this.uiContext = uiContext;
        }

        @Override
        protected List<RideTheme> doInBackground(String... params) {
            // Only themes the repository reports as non-empty become pages.
            List<RideTheme> rideThemes = this.rideThemeRepository.getNonEmptyRideThemes();
            return rideThemes;
        }

        @Override
        protected void onPostExecute(List<RideTheme> rideThemes) {
            Logs.debug(this, "size : " + rideThemes);
            ViewPager vpgRides = this.vpgRidesReference.get();
            if(vpgRides != null) {
                RidesListPageAdapter vpgRidesAdapter = new RidesListPageAdapter(this.uiContext, rideThemes);
                vpgRides.setAdapter(vpgRidesAdapter);
                vpgRides.setOffscreenPageLimit(0);
                this.tabRides.setupWithViewPager(vpgRides);

            }

        }
    }
}
