/*
 * Inflates view_map_navigation_next_instruction, binds the panel and icon views, and then calls
 * init to hide the panel. Every constructor registers this view on its own OnViewChangedNotifier,
 * and onFinishInflate fires that notifier once. Bus handlers and updateNextInstruction are
 * overridden to queue the parent call on the main thread through UiThreadExecutor. Visibility
 * changes requested by bus events therefore run on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationNextInstructionView_ extends MapNavigationNextInstructionView implements
    HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated twice if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapNavigationNextInstructionView_(Context context) {
    super(context);
    init_();
  }

  public MapNavigationNextInstructionView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapNavigationNextInstructionView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_navigation_next_instruction, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The notifier is swapped in only for registration and the previous one restored, so this view
    // listens on onViewChangedNotifier_ alone.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    layNavigationInstructionNext = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationInstructionNext);
    imgNextInstruction = (ImageView) hasViews.internalFindViewById(R.id.imgNextInstruction);
    // init must follow both lookups because it touches layNavigationInstructionNext.
    init();
  }

  @Override
  public void showLoader() {
    // Queues the parent call on the main thread with no delay, so it runs after this method
    // returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.showLoader();
      }
    }, 0);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.hideLoader();
      }
    }, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.displayToast(message);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationResumed(final OnNavigationResumedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // The parent handler calls updateNextInstruction, which dispatches to the override below
        // and is queued once more, so the panel changes one main-thread turn after this task runs.
        MapNavigationNextInstructionView_.super.onNavigationResumed(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationPaused(final OnNavigationPausedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // The parent hides the panel directly, without the extra queueing that
        // updateNextInstruction adds.
        MapNavigationNextInstructionView_.super.onNavigationPaused(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.onNavigationStateUpdated(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent preview) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.onNavigationStateForceUpdated(preview);
      }
    }, 0);
  }

  @Override
  public void updateNextInstruction(final NavigationProgress state) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationNextInstructionView_.super.updateNextInstruction(state);
      }
    }, 0);
  }
}
