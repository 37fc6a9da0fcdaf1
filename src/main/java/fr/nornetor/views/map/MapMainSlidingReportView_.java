/*
 * Binds the report view to its layout and moves its UI work onto the main thread. Each constructor
 * registers the view as a listener on its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier, and onViewChanged then looks up every widget, attaches the click
 * handlers for comment, votes and photo, and calls init. The overridden display and feedback
 * methods wrap the parent's method in a task for UiThreadExecutor, so they can be called from any
 * thread while the view work itself runs on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.reports.Review;
import fr.nornetor.views.reports.events.AddReviewSuccessEvent;
import fr.geovelotours.R;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingReportView_
    extends MapMainSlidingReportView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time when onFinishInflate is invoked again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; init_ registers this view on it, and it is fired once after
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingReportView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingReportView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingReportView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added into this view itself, and the notifier fires only
            // after they exist, so the lookups in onViewChanged find them.
            inflate(getContext(), R.layout.view_map_sliding_report, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is replaced by this instance's notifier only while registering,
     * then restored, so the registration lands on this view's notifier and the previous notifier
     * stays current afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller chooses the widget type, and a mismatch shows up as a
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layReviews = ((ViewGroup) hasViews.internalFindViewById(R.id.layReviews));
        txtReportType = ((TextView) hasViews.internalFindViewById(R.id.txtReportType));
        txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        imgVoteUp = ((ImageView) hasViews.internalFindViewById(R.id.imgVoteUp));
        imgComment = ((ImageView) hasViews.internalFindViewById(R.id.imgComment));
        imgVoteDown = ((ImageView) hasViews.internalFindViewById(R.id.imgVoteDown));
        txtVoteUpNumber = ((TextView) hasViews.internalFindViewById(R.id.txtVoteUpNumber));
        txtVoteDownNumber = ((TextView) hasViews.internalFindViewById(R.id.txtVoteDownNumber));
        txtCommentNumber = ((TextView) hasViews.internalFindViewById(R.id.txtCommentNumber));
        txtDescription = ((TextView) hasViews.internalFindViewById(R.id.txtDescription));
        txtReviewsNumber = ((TextView) hasViews.internalFindViewById(R.id.txtReviewsNumber));
        imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        txtDate = ((TextView) hasViews.internalFindViewById(R.id.txtDate));
        // Each click listener is attached only if the layout contains that widget, so a missing id
        // leaves both the field and its handler unset.
        if (imgComment!= null) {
            imgComment.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.comment();
                }

            }
            );
        }
        if (imgVoteDown!= null) {
            imgVoteDown.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.voteDown();
                }

            }
            );
        }
        if (imgVoteUp!= null) {
            imgVoteUp.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.voteUp();
                }

            }
            );
        }
        if (imgPhoto!= null) {
            imgPhoto.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapMainSlidingReportView_.this.showFullScreenPhoto();
                }

            }
            );
        }
        // init runs last, after every widget field is assigned; with no report set yet it does
        // nothing.
        init();
    }

    @Override
    public void showLoader() {
        // The parent's send callbacks call the loader methods, so both are handed to
        // UiThreadExecutor with zero delay to run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.showLoader();
            }

        }
        , 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.hideLoader();
            }

        }
        , 0L);
    }

    @Override
    public void init() {
        // setReport also calls init, so this wrap lets a report be set from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.init();
            }

        }
        , 0L);
    }

    @Override
    @Subscribe
    public void onReviewAdded(final AddReviewSuccessEvent addReviewSuccessEvent) {
        // The event parameter is final so the posted task can still read it when it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.onReviewAdded(addReviewSuccessEvent);
            }

        }
        , 0L);
    }

    @Override
    public void displayReviews(final List<Review> reviews) {
        // Every review load ends in this method, so the sorting and row building run on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.displayReviews(reviews);
            }

        }
        , 0L);
    }

    @Override
    public void alert(final int message) {
        // Toasts are shown on the main thread as well.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.alert(message);
            }

        }
        , 0L);
    }

    @Override
    public void inform(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainSlidingReportView_.super.inform(message);
            }

        }
        , 0L);
    }

}
