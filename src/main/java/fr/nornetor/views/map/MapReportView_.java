/*
 * Turns MapReportView into a working view. Constructors register it on its own notifier, and
 * onFinishInflate inflates the contribution layout once and fires that notifier. onViewChanged
 * then wires the contribution button to contribute() before calling init(). Loader, toast and
 * report-type selection are forwarded to the superclass through UiThreadExecutor, queued to the
 * main thread with no delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapReportView_
        extends MapReportView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapReportView_(Context context) {
        super(context);
        init_();
    }

    public MapReportView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapReportView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_contribution, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current static notifier is swapped out only long enough to register this view on its
        // own notifier, then restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_fabContribution = hasViews.internalFindViewById(R.id.fabContribution);
        // If the layout lacks this id, nothing is wired, and contribute() is then never reached
        // from the layout.
        if (view_fabContribution != null) {
            view_fabContribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapReportView_.this.contribute();
                }

            });
        }
        init();
    }

    @Override
    public void showLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapReportView_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapReportView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapReportView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    protected void onReportTypeSelected(final String code) {
        // Every call is queued, including the retry after authentication, because that retry calls
        // onReportTypeSelected on the same object and so reaches this override. As a result, the
        // grid click handler dismisses the dialog before the queued selection runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapReportView_.super.onReportTypeSelected(code);
            }
        }, 0L);
    }

}
