/*
 * Extends MapMainSlidingBikeStationView so that it inflates the sliding bike-station layout, binds
 * child views to the parent's fields and click handlers, and sends several parent methods to the
 * UI thread. Each constructor calls init_, which registers this view with its own
 * OnViewChangedNotifier and loads the rotation animation. Later, onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look up views, attach listeners and
 * finally run the parent's init(). The overridden action and event methods wrap the matching super
 * call in a Runnable handed to UiThreadExecutor with an empty id and zero delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.webservices.events.GetBikeStationAvailabilitySuccessEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingBikeStationView_
  extends MapMainSlidingBikeStationView
  implements HasViews, OnViewChangedListener
{

  /**
   * Set on the first onFinishInflate so the layout is inflated and listeners notified once per
   * instance; a second call would otherwise add a second copy of view_map_sliding_bss under this
   * view and rebind every field to it.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapMainSlidingBikeStationView_(Context context) {
    super(context);
    init_();
  }

  public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_sliding_bss, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The notifier is held in a static slot, so swapping in this instance's notifier makes the
    // next call register this view with it; restoring the previous one afterwards leaves any
    // enclosing view's setup untouched. This must happen before onFinishInflate, since
    // notifyViewChanged only reaches listeners already registered.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Uses only the context, so it can run before any child view exists.
    animRotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_360);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast chosen by the caller's target type; asking for the wrong view type fails with
    // ClassCastException where the result is assigned.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the inflated layout leaves the matching field null.
    layAddress = (ViewGroup) hasViews.internalFindViewById(R.id.layAddress);
    viewVlsChart = (ImageView) hasViews.internalFindViewById(R.id.viewVlsChart);
    txtCapacityTitle = (TextView) hasViews.internalFindViewById(R.id.txtCapacityTitle);
    txtCapacity = (TextView) hasViews.internalFindViewById(R.id.txtCapacity);
    txtFreeBikes = (TextView) hasViews.internalFindViewById(R.id.txtFreeBikes);
    txtFreeSlots = (TextView) hasViews.internalFindViewById(R.id.txtFreeSlots);
    txtName = (TextView) hasViews.internalFindViewById(R.id.txtName);
    txtAddress = (TextView) hasViews.internalFindViewById(R.id.txtAddress);
    txtProvider = (TextView) hasViews.internalFindViewById(R.id.txtProvider);
    imgFavorite = (ImageView) hasViews.internalFindViewById(R.id.imgFavorite);
    imgRefresh = (ImageView) hasViews.internalFindViewById(R.id.imgRefresh);
    imgBonus = (ImageView) hasViews.internalFindViewById(R.id.imgBonus);
    txtAvailabilitiesLastRefresh = (TextView) hasViews.internalFindViewById(R.id.txtAvailabilitiesLastRefresh);
    // These views are only needed to attach click listeners, so they stay local rather than
    // becoming fields.
    View view_btnItineraryFromStation = hasViews.internalFindViewById(R.id.btnItineraryFromStation);
    View view_btnRefresh = hasViews.internalFindViewById(R.id.btnRefresh);
    View view_btnStationsList = hasViews.internalFindViewById(R.id.btnStationsList);
    View view_txtItineraries = hasViews.internalFindViewById(R.id.txtItineraries);
    View view_btnFavorite = hasViews.internalFindViewById(R.id.btnFavorite);
    // Each listener is attached only when its view was found, so a layout without that id simply
    // has no handler instead of throwing.
    if (imgBonus!= null) {
      imgBonus.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingBikeStationView_.this.showBonus();
        }
      }
      );
    }
    if (view_btnItineraryFromStation!= null) {
      view_btnItineraryFromStation.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingBikeStationView_.this.itineraryFromHere();
        }
      }
      );
    }
    if (view_btnRefresh!= null) {
      view_btnRefresh.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingBikeStationView_.this.refresh();
        }
      }
      );
    }
    if (view_btnStationsList!= null) {
      view_btnStationsList.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingBikeStationView_.this.listStations();
        }
      }
      );
    }
    if (view_txtItineraries!= null) {
      view_txtItineraries.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Calls the no-argument goToStation, not the bus handler
          // goToStation(OnFabBssClickedEvent) further down.
          MapMainSlidingBikeStationView_.this.goToStation();
        }
      }
      );
    }
    if (view_btnFavorite!= null) {
      view_btnFavorite.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingBikeStationView_.this.updateFavorite();
        }
      }
      );
    }
    // Runs last so the parent's init sees every view field and listener already in place.
    init();
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  public void showLoader() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.showLoader();
    }}, 0);
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      // The call goes through UiThreadExecutor twice before reaching the parent's hideLoader.
      UiThreadExecutor.runTask("", new Runnable() {public void run() {
        MapMainSlidingBikeStationView_.super.hideLoader();
      }}, 0);
    }}, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      // The message is final so the Runnable can capture it; it reaches super.displayToast
      // unchanged once the task runs.
      MapMainSlidingBikeStationView_.super.displayToast(message);
    }}, 0);
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  public void loadAvailabilities() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.loadAvailabilities();
    }}, 0);
  }

  @Override
  public void displayLoading() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.displayLoading();
    }}, 0);
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  @Subscribe
  public void onAvailabilitiesUpdated(final GetBikeStationAvailabilitySuccessEvent event) {
    // Whatever thread the bus delivers the event on, the parent's handler runs through
    // UiThreadExecutor, so it may touch views.
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.onAvailabilitiesUpdated(event);
    }}, 0);
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  @Subscribe
  public void goToStation(final OnFabBssClickedEvent event) {
    // Same hand-off as the availability handler, for the floating action button event.
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.goToStation(event);
    }}, 0);
  }

  /**
   * This method will run on the UI thread.
   */
  @Override
  public void updateFavorite() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.updateFavorite();
    }}, 0);
  }

  @Override
  public void displayLoader() {
    UiThreadExecutor.runTask("", new Runnable() {public void run() {
      MapMainSlidingBikeStationView_.super.displayLoader();
    }}, 0);
  }
}
