/*
 * Subclass that connects StatsFragment to the AndroidAnnotations runtime: it inflates frg_stats,
 * looks up every annotated view, binds the close click, and moves the annotated methods onto the
 * right thread. The lifecycle order matters: onCreate registers this object as a view listener,
 * onViewCreated sends the notification, and onViewChanged then fills the fields and calls
 * baseAfterView followed by init. onDestroyView clears every view reference, which is why the
 * parent's display methods test for null. Methods marked for the UI thread are posted through
 * UiThreadExecutor and refreshStats goes through BackgroundExecutor, so callers return without
 * waiting.
 */
package fr.nornetor.views.stats;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import fr.nornetor.core.stats.StatPeriod;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatsFragment_
    extends StatsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this fragment; listeners registered during onCreate land here and are told once
     * the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before creation and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in only while init_ runs, so the registration
        // goes to this fragment's notifier; the previous notifier is then put back for whatever
        // owned it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before the view exists or after it is destroyed return null instead of failing.
        return ((contentView_ == null)? null :((T) contentView_ .findViewById(id)));
    }

    public static StatsFragment_.FragmentBuilder_ builder() {
        return new StatsFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from the parent wins; frg_stats is inflated only when the parent supplies none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_stats, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up again on every view creation, since onDestroyView set them all
        // to null.
        tabStatPeriods = ((TabLayout) hasViews.internalFindViewById(R.id.tabStatPeriods));
        txtCount = ((TextView) hasViews.internalFindViewById(R.id.txtCount));
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtDistanceUnit = ((TextView) hasViews.internalFindViewById(R.id.txtDistanceUnit));
        txtDuration = ((TextView) hasViews.internalFindViewById(R.id.txtDuration));
        txtDurationUnit = ((TextView) hasViews.internalFindViewById(R.id.txtDurationUnit));
        txtAverageSpeed = ((TextView) hasViews.internalFindViewById(R.id.txtAverageSpeed));
        txtAverageSpeedUnit = ((TextView) hasViews.internalFindViewById(R.id.txtAverageSpeedUnit));
        txtVerticalGain = ((TextView) hasViews.internalFindViewById(R.id.txtVerticalGain));
        txtVerticalGainUnit = ((TextView) hasViews.internalFindViewById(R.id.txtVerticalGainUnit));
        txtClickToSeeMore = ((TextView) hasViews.internalFindViewById(R.id.txtClickToSeeMore));
        layCloseStat = ((ViewGroup) hasViews.internalFindViewById(R.id.layCloseStat));
        viewData = ((BarChart) hasViews.internalFindViewById(R.id.viewData));
        layData = ((ViewGroup) hasViews.internalFindViewById(R.id.layData));
        layNoData = ((ViewGroup) hasViews.internalFindViewById(R.id.layNoData));
        {
            // The click handler is attached only when the close layout exists in the inflated
            // view.
            View view = hasViews.internalFindViewById(R.id.layCloseStat);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @SuppressWarnings("unchecked")

                    @Override
                    public void onClick(View view) {
                        StatsFragment_.this.closeUnitStat();
                    }

                });
            }
        }
        // Base setup runs before init, so it is in place before the tabs are built and the first
        // fetch starts.
        baseAfterView();
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the view is in place when onViewChanged looks up its children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needed for onCreateOptionsMenu to be called, which inflates menu_empty.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree so late callbacks find null fields and skip drawing.
        contentView_ = null;
        tabStatPeriods = null;
        txtCount = null;
        txtDistance = null;
        txtDistanceUnit = null;
        txtDuration = null;
        txtDurationUnit = null;
        txtAverageSpeed = null;
        txtAverageSpeedUnit = null;
        txtVerticalGain = null;
        txtVerticalGainUnit = null;
        txtClickToSeeMore = null;
        layCloseStat = null;
        viewData = null;
        layData = null;
        layNoData = null;
    }

    @Override
    public void showWaiter() {
        // Posted to the UI thread with no delay, so it can be called from the background fetch
        // callback.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.showWaiter();
            }

        }
        , 0);
    }

    @Override
    public void hideWaiter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.hideWaiter();
            }

        }
        , 0);
    }

    @Override
    protected void hideKeyboard() {
        // Same routing, but delayed by 100 ms.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.hideKeyboard();
            }

        }
        , 100);
    }

    @Override
    public void alert(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.alert(message);
            }

        }
        , 0);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.inform(message);
            }

        }
        , 0);
    }

    @Override
    protected void displayGlobalStats(final UserTraceStat stats) {
        // displayGlobalStats and displayUnitStats call displayStats, which dispatches to the
        // override below and is posted once more.
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.displayGlobalStats(stats);
            }

        }
        , 0);
    }

    @Override
    protected void displayUnitStats(final UserTraceStatDataItem statItem) {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.displayUnitStats(statItem);
            }

        }
        , 0);
    }

    @Override
    protected void displayStats(final boolean isGlobalStat, final String title, final long distance, final long duration, final double avgSpeed, final long verticalGain) {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.displayStats(isGlobalStat, title, distance, duration, avgSpeed, verticalGain);
            }

        }
        , 0);
    }

    @Override
    public void displayData(final UserTraceStat stats) {
        UiThreadExecutor.runTask("", new Runnable() {


            @SuppressWarnings("unchecked")

            @Override
            public void run() {
                StatsFragment_.super.displayData(stats);
            }

        }
        , 0);
    }

    @Override
    public void refreshStats(final StatPeriod period) {
        // Runs the parent's fetch on a background thread; any throwable is passed to the default
        // uncaught-exception handler rather than being lost with the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @SuppressWarnings("unchecked")

            @Override
            public void execute() {
                try {
                    StatsFragment_.super.refreshStats(period);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StatsFragment_.FragmentBuilder_, StatsFragment>
    {


        @Override
        public StatsFragment build() {
            // Builds this subclass, not the parent, so the wiring above is active, and attaches
            // the accumulated arguments.
            StatsFragment_ fragment_ = new StatsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
