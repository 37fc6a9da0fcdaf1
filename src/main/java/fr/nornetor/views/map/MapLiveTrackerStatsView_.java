/*
 * Extends MapLiveTrackerStatsView with layout inflation, view binding, click wiring and
 * main-thread dispatch, using the AndroidAnnotations runtime. Each constructor registers the view
 * with its own change notifier. onFinishInflate inflates the layout once and fires that notifier,
 * which calls onViewChanged to fill the parent's view fields and attach click listeners. The bus
 * handlers and loader or toast calls are re-posted to the UI thread before they reach the parent.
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
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapLiveTrackerStatsView_ extends MapLiveTrackerStatsView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout twice if onFinishInflate is called again, which would add
   * a second copy of the children.
   */
  private boolean alreadyInflated_ = false;

  /**
   * Per-instance notifier; only this view is registered on it, so notifyViewChanged binds this
   * view alone.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapLiveTrackerStatsView_(Context context) {
    super(context);
    init_();
  }

  public MapLiveTrackerStatsView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapLiveTrackerStatsView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // The layout is inflated with this view as the root, so its children are added here, and views
    // are bound before the parent's onFinishInflate runs.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_live_tracker_stats, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registration goes to whichever notifier is current, so this instance's notifier is swapped
    // in only for the registration.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Restores the notifier that was current before, so other objects under construction keep
    // registering with their own.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  /**
   * Fills the parent's fields from the inflated layout; any id that is not found leaves its field
   * null.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    this.txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
    this.txtDistanceUnit = (TextView) hasViews.internalFindViewById(R.id.txtDistanceUnit);
    this.txtDuration = (TextView) hasViews.internalFindViewById(R.id.txtDuration);
    this.txtDurationUnit = (TextView) hasViews.internalFindViewById(R.id.txtDurationUnit);
    this.txtSpeed = (TextView) hasViews.internalFindViewById(R.id.txtSpeed);
    this.txtSpeedUnit = (TextView) hasViews.internalFindViewById(R.id.txtSpeedUnit);
    this.txtCalories = (TextView) hasViews.internalFindViewById(R.id.txtCalories);
    this.layMainStat = (ViewGroup) hasViews.internalFindViewById(R.id.layMainStat);
    this.txtMainStat = (TextView) hasViews.internalFindViewById(R.id.txtMainStat);
    this.txtMainStatUnit = (TextView) hasViews.internalFindViewById(R.id.txtMainStatUnit);
    this.txtMainStatTitle = (TextView) hasViews.internalFindViewById(R.id.txtMainStatTitle);
    this.imgMainStat = (ImageView) hasViews.internalFindViewById(R.id.imgMainStat);
    // These four tiles are only given click handlers, so they are not kept as fields.
    View view_layDistance = hasViews.internalFindViewById(R.id.layDistance);
    View view_layDuration = hasViews.internalFindViewById(R.id.layDuration);
    View view_laySpeed = hasViews.internalFindViewById(R.id.laySpeed);
    View view_layCalories = hasViews.internalFindViewById(R.id.layCalories);
    // Each listener is attached only if its view exists, so a layout without one of these ids
    // skips that handler instead of throwing.
    if (view_layDistance != null) {
      view_layDistance.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLiveTrackerStatsView_.this.setDistanceAsMainStat();
        }
      });
    }
    if (view_layDuration != null) {
      view_layDuration.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLiveTrackerStatsView_.this.setDurationAsMainStat();
        }
      });
    }
    if (view_laySpeed != null) {
      view_laySpeed.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLiveTrackerStatsView_.this.setSpeedAsMainStat();
        }
      });
    }
    if (view_layCalories != null) {
      view_layCalories.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLiveTrackerStatsView_.this.setCaloriesAsMainStat();
        }
      });
    }
    // Tapping the enlarged stat clears the choice, and displayStats then hides the block.
    if (this.layMainStat != null) {
      this.layMainStat.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLiveTrackerStatsView_.this.unsetMainStat();
        }
      });
    }
  }

  @Override
  public void showLoader() {
    // Queues the call on the UI thread with no delay, so it runs later even when called from the
    // UI thread, and this method returns before the loader changes.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLiveTrackerStatsView_.super.showLoader();
      }
    }, 0L);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLiveTrackerStatsView_.super.hideLoader();
      }
    }, 0L);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLiveTrackerStatsView_.super.displayToast(message);
      }
    }, 0L);
  }

  /**
   * Bus events may arrive on any thread, and the parent touches views, so the handler runs the
   * parent method on the UI thread. The event is final so the Runnable can capture it.
   */
  @Override
  @Subscribe
  public void initStats(final OnLiveTrackerStartedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLiveTrackerStatsView_.super.initStats(event);
      }
    }, 0L);
  }

  @Override
  @Subscribe
  public void onLiveTrackerStatsUpdated(final LiveTrackerStatsUpdatedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLiveTrackerStatsView_.super.onLiveTrackerStatsUpdated(event);
      }
    }, 0L);
  }
}
