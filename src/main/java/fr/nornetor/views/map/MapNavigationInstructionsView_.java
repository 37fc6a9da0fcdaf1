/*
 * Inflates view_map_navigation_steps into the view, binds vpgNavigationSteps from it, and routes
 * each bus handler and UI helper through UiThreadExecutor so the parent's logic runs on the main
 * thread. The constructor registers this view as a listener on its own OnViewChangedNotifier.
 * onFinishInflate inflates once and notifies that notifier, which calls onViewChanged to look up
 * the pager. Each override captures its argument in a Runnable and calls the matching super method
 * from it.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationInstructionsView_ extends MapNavigationInstructionsView implements
    HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated a second time if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapNavigationInstructionsView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_navigation_steps, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // This view's notifier is swapped in only while registering and the previous one is then
    // restored, so the registration lands on onViewChangedNotifier_ and leaves the shared notifier
    // as it was.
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
    // Runs after inflation; before this the parent's displayInstruction finds the pager null and
    // skips its work.
    vpgNavigationSteps = (ViewPager) hasViews.internalFindViewById(R.id.vpgNavigationSteps);
  }

  @Override
  public void showLoader() {
    // Queues the parent call on the main thread with no delay, so it runs after this method
    // returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.showLoader();
      }
    }, 0);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.hideLoader();
      }
    }, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.displayToast(message);
      }
    }, 0);
  }

  @Override
  public void displayInstruction(final int numInstruction) {
    // Parent calls such as the one in onPostExecute also dispatch here, so a page change takes two
    // hops: this queued task, then the parent's post to the pager.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.displayInstruction(numInstruction);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationResumed(final ResumeNavigationEvent resumeEvent) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationResumed(resumeEvent);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
    // Progress handling runs on the main thread even when the bus posts from another thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationStateUpdated(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationStarted(final OnNavigationStartedEvent event) {
    // The AsyncTask is therefore created and executed from the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationStarted(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationContinuedUsingNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationContinuedUsingNextItinerary(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationRecalculated(final OnNavigationRecalculSuccessEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationRecalculated(event);
      }
    }, 0);
  }

  @Override
  @Subscribe
  public void onNavigationStopped(final OnNavigationStoppedEvent obj) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapNavigationInstructionsView_.super.onNavigationStopped(obj);
      }
    }, 0);
  }
}
