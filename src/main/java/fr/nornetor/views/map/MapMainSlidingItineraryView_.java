/*
 * Connects the itinerary view to its layout. Each constructor registers this object as a
 * view-changed listener. onFinishInflate inflates view_map_sliding_itinerary once and then fires
 * the notifier, which binds the pager and the text view by id and runs init. The loader, toast and
 * navigation methods are wrapped so that the parent implementation runs through UiThreadExecutor
 * on the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryView_ extends MapMainSlidingItineraryView
    implements HasViews, OnViewChangedListener {

  /**
   * Prevents the layout from being inflated and bound a second time if onFinishInflate is called
   * again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapMainSlidingItineraryView_(Context context) {
    super(context);
    init_();
  }

  public MapMainSlidingItineraryView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapMainSlidingItineraryView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_sliding_itinerary, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The static notifier is swapped in only while registering and the previous one is then
    // restored, so this listener is tied to this view's own notifier.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both fields are bound before init runs, so init can use them directly.
    vpgItineraries = (ViewPager)hasViews.internalFindViewById(R.id.vpgItineraries);
    txtNoResults = (TextView)hasViews.internalFindViewById(R.id.txtNoResults);
    init();
  }

  @Override
  public void showLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapMainSlidingItineraryView_.super.showLoader();
      }
    }, 0L);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapMainSlidingItineraryView_.super.hideLoader();
      }
    }, 0L);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapMainSlidingItineraryView_.super.displayToast(message);
      }
    }, 0L);
  }

  @Override
  @Subscribe
  public void navigateToCurrentItinerary(final OnFabItineraryClickedEvent event) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapMainSlidingItineraryView_.super.navigateToCurrentItinerary(event);
      }
    }, 0L);
  }
}
