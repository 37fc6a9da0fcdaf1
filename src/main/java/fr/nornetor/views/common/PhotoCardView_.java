/*
 * Subclass that inflates view_photo_card into the card, binds its child views to the parent's
 * fields, wires the card click, and routes init, showLoader, hideLoader and displayToast through
 * UiThreadExecutor. Each constructor registers the instance with its own notifier. onFinishInflate
 * then inflates once and notifies, which runs onViewChanged: it binds the fields and calls init
 * last. build serves views made in code, where no layout inflater calls onFinishInflate, so it
 * calls it directly.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoCardView_
    extends PhotoCardView
    implements HasViews, OnViewChangedListener {

  /**
   * Keeps the layout from being inflated twice when onFinishInflate is reached both from build and
   * from the framework.
   */
  private boolean alreadyInflated_ = false;

  /**
   * One notifier per instance, so only this view's listener hears its inflation.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public PhotoCardView_(Context context) {
    super(context);
    init_();
  }

  public PhotoCardView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public PhotoCardView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  public static PhotoCardView build(Context context) {
    PhotoCardView_ instance = new PhotoCardView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_photo_card, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Installs this instance's notifier as the current one just long enough to register the
    // listener, then restores the previous one so other views under construction keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; the caller's target type must match the view behind the id.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pgbWaiter = (ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter);
    imgError = (ImageView) hasViews.internalFindViewById(R.id.imgError);
    imgPhoto = (ImageView) hasViews.internalFindViewById(R.id.imgPhoto);
    txtTitle = (TextView) hasViews.internalFindViewById(R.id.txtTitle);
    // Missing ids yield null fields; the click listener is attached only when viewPhotoCard
    // exists.
    View view_viewPhotoCard = hasViews.internalFindViewById(R.id.viewPhotoCard);
    if (view_viewPhotoCard!= null) {
      view_viewPhotoCard.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          PhotoCardView_.this.onCardClick();
        }
      });
    }
    // Runs after the fields are set, so the parent's init and displayInformations see bound views.
    init();
  }

  @Override
  public void showLoader() {
    // Passes the parent method to UiThreadExecutor with no delay, so it runs on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PhotoCardView_.super.showLoader();
      }
    }, 0L);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PhotoCardView_.super.hideLoader();
      }
    }, 0L);
  }

  @Override
  public void displayToast(final java.lang.String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PhotoCardView_.super.displayToast(message);
      }
    }, 0L);
  }

  @Override
  public void init() {
    // Also applies to the init call in onViewChanged, so the parent's init runs through the UI
    // thread executor.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PhotoCardView_.super.init();
      }
    }, 0L);
  }

}
