/*
 * Wires MapLayersView to its layout. Each constructor registers the view as a view-change
 * listener, and onFinishInflate inflates view_map_layers once and notifies it. onViewChanged then
 * finds the layers button, makes its clicks open the layers dialog and calls init. showLoader,
 * hideLoader and displayToast are posted to the UI thread, so the parent's behaviour runs there
 * after the call returns.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapLayersView_
    extends MapLayersView
    implements HasViews, OnViewChangedListener {

  /**
   * Set before inflating so a repeated onFinishInflate does not add the layout twice.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapLayersView_(Context context) {
    super(context);
    init_();
  }

  public MapLayersView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public MapLayersView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_layers, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The previous notifier is restored once this view has registered as a listener.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    imgLayers = (FloatingActionButton) hasViews.internalFindViewById(R.id.imgLayers);
    // The click handler is attached only if imgLayers exists in the layout.
    if (imgLayers != null) {
      imgLayers.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MapLayersView_.this.showLayers();
        }
      });
    }
    // init runs after imgLayers is assigned, since it sets that button's icon.
    init();
  }

  @Override
  public void showLoader() {
    // Posted with no delay, so a showLoader and a later hideLoader from the same thread run on the
    // UI thread in the order they were called.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLayersView_.super.showLoader();
      }
    }, 0);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLayersView_.super.hideLoader();
      }
    }, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapLayersView_.super.displayToast(message);
      }
    }, 0);
  }
}
