/*
 * Extends MapItinerarySummaryView with view wiring. The constructor registers the view as a
 * view-change listener and loads the slide-in and slide-out animations. onFinishInflate inflates
 * the layout once and notifies the listener, and onViewChanged then finds the labels, attaches the
 * click handlers and runs init. Most display methods repost the parent's version onto the UI
 * thread, two of them after 100 ms, while waitBeforeHide runs on a background executor. Callers
 * may use them from any thread, but the effect happens after the call returns.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItinerarySummaryView_
    extends MapItinerarySummaryView
    implements HasViews, OnViewChangedListener {

  /**
   * Set before inflating so a repeated onFinishInflate does not add the layout a second time.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public MapItinerarySummaryView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_map_itinerary_summary, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // This view's notifier is swapped in only while the view registers itself, then the previous
    // notifier is put back.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    animIn = AnimationUtils.loadAnimation(getContext(), R.anim.translate_in_top);
    animOut = AnimationUtils.loadAnimation(getContext(), R.anim.translate_out_top);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    txtFrom = (TextView) hasViews.internalFindViewById(R.id.txtFrom);
    txtTo = (TextView) hasViews.internalFindViewById(R.id.txtTo);
    View view_layItinerarySummary = hasViews.internalFindViewById(R.id.layItinerarySummary);
    View view_btnCancelItinerary = hasViews.internalFindViewById(R.id.btnCancelItinerary);
    // A listener is attached only if its view exists in the layout; a missing id just leaves that
    // action without a click handler.
    if (view_layItinerarySummary != null) {
      view_layItinerarySummary.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MapItinerarySummaryView_.this.showItineraryChooser();
        }
      });
    }
    if (view_btnCancelItinerary != null) {
      view_btnCancelItinerary.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MapItinerarySummaryView_.this.cancelItinerary();
        }
      });
    }
    // Runs after the labels are found, so an itinerary set before inflation can be shown; init
    // itself is posted to the UI thread.
    init();
  }

  @Override
  public void showLoader() {
    // Posts the parent's method to the UI thread with no delay, so the parent's work runs after
    // this call returns.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.showLoader();
      }
    }, 0);
  }

  @Override
  public void hideLoader() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.hideLoader();
      }
    }, 0);
  }

  @Override
  public void displayToast(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.displayToast(message);
      }
    }, 0);
  }

  @Override
  public void show() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.show();
      }
    }, 0);
  }

  @Override
  public void hide() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.hide();
      }
    }, 0);
  }

  @Override
  public void ensureViewIsShown() {
    // Unlike the other overrides, this one and ensureViewIsHidden wait 100 ms before running the
    // parent's method.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.ensureViewIsShown();
      }
    }, 100);
  }

  @Override
  public void ensureViewIsHidden() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.ensureViewIsHidden();
      }
    }, 100);
  }

  @Override
  public void init() {
    // Because init and show are both posted with no delay, setItinerary's init then show run in
    // that order on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MapItinerarySummaryView_.super.init();
      }
    }, 0);
  }

  @Override
  public void waitBeforeHide() {
    // The task waits 5000 ms before running the parent's waitBeforeHide on a background thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 5000, "") {
      @Override
      public void execute() {
        try {
          MapItinerarySummaryView_.super.waitBeforeHide();
        } catch (Throwable e) {
          // Any throwable from the parent goes to the default uncaught-exception handler instead
          // of escaping the task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
