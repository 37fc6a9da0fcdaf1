/*
 * Shows the live ride statistics (distance, duration, speed and calories) and lets one of them be
 * enlarged as a main stat. Bus events feed displayStats: a tracker start shows a newly constructed
 * LiveStats, and each update shows the stats that come with the event. The mainStat setters store
 * the choice and redraw with the last stats received, so the view can switch highlight without
 * waiting for the next event. The text and image fields are bound externally and must be set
 * before any stats arrive.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.activitytracker.events.LiveTrackerStatsUpdatedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.StringsUtils;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapLiveTrackerStatsView extends BaseRelativeLayout {

    /**
     * Selects which value is mirrored in the large main-stat block; a null mainStat hides the
     * block.
     */
    private enum MainStat {
        SPEED, CALORIES, DISTANCE, DURATION
    }

    @Inject
    protected LiveTrackerManager liveTrackerManager;
    @Inject
    protected Analytics analytics;

    protected TextView txtDistance;
    protected TextView txtDistanceUnit;
    protected TextView txtDuration;
    protected TextView txtDurationUnit;
    protected TextView txtSpeed;
    protected TextView txtSpeedUnit;
    protected TextView txtCalories;
    protected ViewGroup layMainStat;
    protected TextView txtMainStat;
    protected TextView txtMainStatUnit;
    protected TextView txtMainStatTitle;
    protected ImageView imgMainStat;

    /**
     * Null until one of the set…AsMainStat methods runs, and null again after unsetMainStat.
     */
    protected MainStat mainStat;
    /**
     * Cached so that changing the main stat can redraw at once; it stays null until the first
     * non-null stats are displayed.
     */
    protected LiveStats lastStats;

    public MapLiveTrackerStatsView(Context context) {
        super(context);
    }

    public MapLiveTrackerStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLiveTrackerStatsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A start event does not carry stats, so the view is reset with a new LiveStats object, which
     * also becomes lastStats.
     */
    @Subscribe
    public void initStats(OnLiveTrackerStartedEvent event) {
        LiveStats liveStats = new LiveStats();
        displayStats(liveStats);
    }

    @Subscribe
    public void onLiveTrackerStatsUpdated(LiveTrackerStatsUpdatedEvent event) {
        displayStats(event.liveStats);
    }

    /**
     * A null argument leaves every text, the main-stat block and lastStats unchanged. That happens
     * when a main-stat setter runs before any stats have arrived, so the new choice only shows
     * with the next event.
     */
    public void displayStats(LiveStats liveStats) {
        Logs.method(this, String.valueOf(liveStats));

        if (liveStats != null) {
            lastStats = liveStats;

            // distance
            String distanceStr = Distances.format(liveStats.distance);
            // Element 0 goes to the value text and element 1 to the unit text, and both are reused
            // below for the DISTANCE main stat.
            String[] distanceSplitted = StringsUtils.splitDistanceValueAndLastUnit(distanceStr);
            txtDistance.setText(distanceSplitted[0]);
            txtDistanceUnit.setText(distanceSplitted[1]);

            // duration
            String durationStr = Durations.format(liveStats.duration, false);
            // Durations.format is called with false, and the split value and unit are reused for
            // the DURATION main stat.
            String[] durationSplitted = StringsUtils.splitDurationValueAndUnit(durationStr);
            txtDuration.setText(durationSplitted[0]);
            txtDurationUnit.setText(durationSplitted[1]);

            // speed
            txtSpeed.setText(String.valueOf((int) liveStats.realSpeed));

            // calories
            txtCalories.setText(String.valueOf((int) liveStats.calories));

            // main stat
            layMainStat.setVisibility(mainStat != null ? View.VISIBLE : View.GONE);
            // The block's visibility is set before the switch, so unsetting the main stat hides it
            // even though no case runs.
            if (mainStat != null) {
                switch (mainStat) {
                    case DURATION:
                        txtMainStat.setText(durationSplitted[0]);
                        txtMainStatUnit.setText(durationSplitted[1]);
                        txtMainStatTitle.setText(R.string.stats_traveled_time);
                        imgMainStat.setImageResource(R.drawable.ic_timer);
                        break;
                    case DISTANCE:
                        txtMainStat.setText(distanceSplitted[0]);
                        txtMainStatUnit.setText(distanceSplitted[1]);
                        txtMainStatTitle.setText(R.string.stats_traveled_distance);
                        imgMainStat.setImageResource(R.drawable.ic_distance_arrows);
                        break;
                    case CALORIES:
                        // Calories and speed are cast to int, which truncates rather than rounds:
                        // a speed of 12.9 shows as "12", and the main stat shows the same number
                        // as the small field.
                        txtMainStat.setText(String.valueOf((int) liveStats.calories));
                        txtMainStatTitle.setText(R.string.stats_calories);
                        imgMainStat.setImageResource(R.drawable.ic_calories);
                        txtMainStatUnit.setText(R.string.stats_calories_unit);
                        break;
                    case SPEED:
                        txtMainStat.setText(String.valueOf((int) liveStats.realSpeed));
                        txtMainStatTitle.setText(R.string.common_speed);
                        // This drawable comes from the core module's R class, while every other
                        // resource here uses the app's R.
                        imgMainStat.setImageResource(fr.nornetor.core.R.drawable.gv_ic_bike_profile_expert);
                        txtMainStatUnit.setText(R.string.stats_speed_unit);
                        break;
                }
            }
        }
    }

    /**
     * Each of these setters redraws with lastStats, so tapping a tile before any stats exist only
     * records the choice.
     */
    public void setDistanceAsMainStat() {
        mainStat = MainStat.DISTANCE;
        displayStats(lastStats);
    }

    public void setDurationAsMainStat() {
        mainStat = MainStat.DURATION;
        displayStats(lastStats);
    }

    public void setSpeedAsMainStat() {
        mainStat = MainStat.SPEED;
        displayStats(lastStats);
    }

    public void setCaloriesAsMainStat() {
        mainStat = MainStat.CALORIES;
        displayStats(lastStats);
    }

    public void unsetMainStat() {
        mainStat = null;
        displayStats(lastStats);
    }

    /**
     * The view event is reported on every call, whether the visibility is VISIBLE, INVISIBLE or
     * GONE, and it depends on analytics already having been injected.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        analytics.view("LiveTracker");
    }
}
