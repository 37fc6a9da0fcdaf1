/*
 * Binds the report comments layout into this view and runs the loader and toast calls on the main
 * thread through AndroidAnnotations. Each constructor calls init_, which registers this view as a
 * listener on its own notifier. When inflation finishes, onFinishInflate inflates the layout into
 * the view and notifies that notifier. The notifier then calls onViewChanged, which looks up the
 * five child views by id and calls the parent's init(). The view fields stay null until
 * onFinishInflate has run.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReportsViewCommentsView_
        extends MyReportsViewCommentsView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a later call does not inflate a second copy of the
     * layout's children.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this view alone, so only the notifyViewChanged call in onFinishInflate reaches this
     * instance's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyReportsViewCommentsView_(Context context) {
        super(context);
        init_();
    }

    public MyReportsViewCommentsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MyReportsViewCommentsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The three-argument View.inflate attaches the layout to this view, so the layout's
            // children become this view's children.
            inflate(getContext(), R.layout.view_reports_view_comments, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after the fields are bound and init() has finished.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaced. Installing ours first makes the static
        // register call attach this view to it, and restoring the previous one afterwards leaves
        // other components' registrations unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if a layout view does not match the field's declared type, the
        // assignment in onViewChanged throws ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstReportComments = hasViews.internalFindViewById(R.id.lstReportComments);
        txtNbComments = hasViews.internalFindViewById(R.id.txtNbComments);
        txtNoComments = hasViews.internalFindViewById(R.id.txtNoComments);
        btnCreateReportComment = hasViews.internalFindViewById(R.id.btnCreateReportComment);
        pgbWaiter = hasViews.internalFindViewById(R.id.pgbWaiter);
        // init() runs only after all five view fields have been assigned.
        init();
    }

    @Override
    public void showLoader() {
        // Passes the parent's showLoader to the main-thread executor with no delay, so callers on
        // a background thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCommentsView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCommentsView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        // The message is captured as a final local so the runnable can pass it to the parent's
        // displayToast later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyReportsViewCommentsView_.super.displayToast(message);
            }
        }, 0L);
    }

}
