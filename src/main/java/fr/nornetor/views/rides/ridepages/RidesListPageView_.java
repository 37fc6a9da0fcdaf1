/*
 * Adds layout inflation and view binding on top of RidesListPageView. Each constructor registers
 * the view as a listener on its own notifier. onFinishInflate then inflates view_ride_card_list
 * once and fires the notifier, which calls onViewChanged. That method looks up gdvRides and calls
 * init. showLoader, hideLoader and displayToast hand the base implementation to UiThreadExecutor
 * so it runs on the UI thread.
 */
package fr.nornetor.views.rides.ridepages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RidesListPageView_ extends RidesListPageView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating twice when onFinishInflate is called both by build and by the
   * framework.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RidesListPageView_(Context context) {
    super(context);
    init_();
  }

  public RidesListPageView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public RidesListPageView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * A view created in code is not inflated from XML, so build calls onFinishInflate itself to
   * inflate the layout and bind views.
   */
  public static RidesListPageView build(Context context) {
    RidesListPageView_ instance = new RidesListPageView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_ride_card_list, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps this instance's notifier into the static slot so the registration targets it, then
    // restores the previous one so other views are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a mismatched view type fails with ClassCastException where the caller uses
    // the result.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    gdvRides = (RecyclerView) hasViews.internalFindViewById(R.id.gdvRides);
    // Calling init here covers the case where setTheme ran before inflation; if the theme is still
    // null, setTheme will trigger init later.
    init();
  }

  @Override
  public void showLoader() {
    // Runs the base implementation on the UI thread with no delay, so these methods can be called
    // from any thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        RidesListPageView_.super.showLoader();
      }
    }, 0);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        RidesListPageView_.super.hideLoader();
      }
    }, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        RidesListPageView_.super.displayToast(message);
      }
    }, 0);
  }
}
