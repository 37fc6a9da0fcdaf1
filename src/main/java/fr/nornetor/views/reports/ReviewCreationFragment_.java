/*
 * Wires ReviewCreationFragment to its layout. It reads fragment arguments in onCreate, and
 * inflates the layout when the parent returns no view. Once the view exists it binds the view
 * fields and click listeners, and only then runs the parent's init. It also clears view references
 * when the view is destroyed. The parent's waiter, keyboard and message methods are rerouted
 * through UiThreadExecutor.
 */
package fr.nornetor.views.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.reports.Reviewable;
import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewCreationFragment_ extends ReviewCreationFragment implements HasViews, OnViewChangedListener {
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is made current only while init_ runs, so the listener registered
    // there is attached to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Returns null between onDestroyView and the next onCreateView, so any lookup made in that
    // window yields null.
    return (contentView_==null)?null:((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Inflates without attaching to the container, because the fragment framework adds the
      // returned view itself.
      contentView_ = inflater.inflate(R.layout.frg_review_create, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the view references lets the old view hierarchy be released while the fragment
    // instance itself lives on, for example on the back stack.
    contentView_ = null;
    imgVoteUp = null;
    imgVoteUpBg = null;
    imgVoteDown = null;
    imgVoteDownBg = null;
    layMap = null;
    txtTitle = null;
    edtDescription = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are copied into fields during onCreate, before any view exists, so init already
    // sees them.
    injectFragmentArguments_();
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding waits until after the parent's onViewCreated; by then contentView_ is set and
    // internalFindViewById can resolve ids.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    imgVoteUp = (ImageView) hasViews.internalFindViewById(R.id.imgVoteUp);
    imgVoteUpBg = (ImageView) hasViews.internalFindViewById(R.id.imgVoteUpBg);
    imgVoteDown = (ImageView) hasViews.internalFindViewById(R.id.imgVoteDown);
    imgVoteDownBg = (ImageView) hasViews.internalFindViewById(R.id.imgVoteDownBg);
    layMap = (ViewGroup) hasViews.internalFindViewById(R.id.layMap);
    txtTitle = (TextView) hasViews.internalFindViewById(R.id.txtTitle);
    edtDescription = (EditText) hasViews.internalFindViewById(R.id.edtDescription);
    // btnSend has no field; its view is looked up only to attach the validate click handler.
    View view_btnSend = hasViews.internalFindViewById(R.id.btnSend);
    if (imgVoteUp != null) {
      imgVoteUp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           ReviewCreationFragment_.this.voteUp();
        }
      });
    }
    if (imgVoteDown != null) {
      imgVoteDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           ReviewCreationFragment_.this.voteDown();
        }
      });
    }
    if (view_btnSend != null) {
      view_btnSend.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           ReviewCreationFragment_.this.validate();
        }
      });
    }
    // Views are bound and listeners attached before baseAfterView and init run, because init uses
    // layMap and the vote images.
    baseAfterView();
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("extra_reviewable")) {
        reviewable = (Reviewable) args_.getSerializable("extra_reviewable");
      }
      if (args_.containsKey("extra_rating")) {
        // Overwrites the -1 default only when the key is present.
        rating = (int) args_.getInt("extra_rating");
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_empty, menu);
    super.onCreateOptionsMenu(menu,inflater);
  }

  @Override
  public void showWaiter() {
    // Runs the parent's showWaiter through UiThreadExecutor so that it executes on the main thread
    // even when called from a callback thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewCreationFragment_.super.showWaiter();
      }
    }, 0L);
  }

  @Override
  public void hideWaiter() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewCreationFragment_.super.hideWaiter();
      }
    }, 0L);
  }

  @Override
  protected void hideKeyboard() {
    // Unlike the other rerouted methods, keyboard hiding is deferred by 100 ms rather than queued
    // with no delay.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewCreationFragment_.super.hideKeyboard();
      }
    }, 100L);
  }

  @Override
  public void alert(final int message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewCreationFragment_.super.alert(message);
      }
    }, 0L);
  }

  @Override
  public void inform(final int message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReviewCreationFragment_.super.inform(message);
      }
    }, 0L);
  }
}
