/*
 * Subclass that inflates view_map_sliding_rideset into itself, binds the component fields by id,
 * and wires an icon click to showFullScreenPhoto. Each constructor registers the view with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which runs
 * onViewChanged to bind fields and then call init. init, showLoader and hideLoader are routed
 * through UiThreadExecutor, so the parent's setRideSet call to init also goes through it.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideSetView_
  extends MapMainSlidingRideSetView
  implements HasViews, OnViewChangedListener
{

  /**
   * Ensures the layout is inflated and the fields are bound only once, even if onFinishInflate
   * runs again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapMainSlidingRideSetView_(Context context) {
    super(context);
    init_();
  }

  public MapMainSlidingRideSetView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapMainSlidingRideSetView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_sliding_rideset, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this view's notifier for a moment so the static register call attaches to it, then
    // restores the previous notifier so other views are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Looks ids up in the inflated layout; a missing id leaves the field null.
    imgIcon = ((ImageView) hasViews.internalFindViewById(R.id.imgIcon));
    txtTitle = ((TextView) hasViews.internalFindViewById(R.id.txtTitle));
    txtDescription = ((TextView) hasViews.internalFindViewById(R.id.txtDescription));
    txtNbSteps = ((TextView) hasViews.internalFindViewById(R.id.txtNbSteps));
    txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
    layRidesList = ((ViewGroup) hasViews.internalFindViewById(R.id.layRidesList));
    // The click handler is attached only when the layout has an icon view.
    if (imgIcon != null) {
      imgIcon.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          MapMainSlidingRideSetView_.this.showFullScreenPhoto();
        }

      }
      );
    }
    // Runs after binding so the text views exist; if no ride set is stored yet, nothing is drawn.
    init();
  }

  public void showLoader() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MapMainSlidingRideSetView_.super.showLoader();
      }

    }
    , 0L);
  }

  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MapMainSlidingRideSetView_.super.hideLoader();
      }

    }
    , 0L);
  }

  public void init() {
    // Passes the parent init to the UI thread with an empty id and zero delay, so the views are
    // touched only on that thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MapMainSlidingRideSetView_.super.init();
      }

    }
    , 0L);
  }

}
