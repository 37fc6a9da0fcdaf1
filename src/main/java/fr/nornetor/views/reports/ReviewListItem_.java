/*
 * Inflates ReviewListItem's layout into itself, binds the four child views and then calls init.
 * build creates an instance and triggers inflation at once, for code that constructs rows instead
 * of inflating them from XML. The loader and toast methods are rerouted through UiThreadExecutor.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewListItem_ extends ReviewListItem implements HasViews, OnViewChangedListener {
  /**
   * Guards against inflating the layout twice, since onFinishInflate can be called both by build
   * and by the framework after XML inflation.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ReviewListItem_(Context context) {
    super(context);
    init_();
  }

  public static ReviewListItem build(Context context) {
    ReviewListItem_ instance = new ReviewListItem_(context);
    // Inflation and binding run at once, so the returned row is ready to receive setReview.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_review_list_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registers this view as the listener on its own notifier, then restores whichever notifier
    // was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Searches this layout's own descendants, which hold the views inflated into it in
    // onFinishInflate.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    txtComment = (TextView) hasViews.internalFindViewById(R.id.txtComment);
    viewUser = hasViews.internalFindViewById(R.id.viewUser);
    viewOwner = hasViews.internalFindViewById(R.id.viewOwner);
    imgCommentBackground = (ImageView) hasViews.internalFindViewById(R.id.imgCommentBackground);
    // init runs right after binding; with no review set yet it returns early.
    init();
  }

  @Override
  public void showLoader() {
    // Runs the parent's method through UiThreadExecutor so that it executes on the main thread
    // whichever thread calls it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewListItem_.super.showLoader();
      }
    }, 0L);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewListItem_.super.hideLoader();
      }
    }, 0L);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewListItem_.super.displayToast(message);
      }
    }, 0L);
  }
}
