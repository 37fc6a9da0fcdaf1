/*
 * Subclass of ReportTypeGridButton that inflates view_report_type_grid_button into itself, binds
 * the image and text views to the inherited fields, and then calls init(). The constructor
 * registers the view as a listener on its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier, and onViewChanged then does the binding. build() calls onFinishInflate
 * for views made in code; when the view comes from XML, the layout inflater calls it instead.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.view.View;

import fr.geovelotours.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportTypeGridButton_ extends ReportTypeGridButton implements HasViews, OnViewChangedListener {

    /**
     * This guard stops a second onFinishInflate call from adding the layout's children a second
     * time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportTypeGridButton_(Context context) {
        super(context);
        init_();
    }

    public static ReportTypeGridButton build(Context context) {
        ReportTypeGridButton_ instance = new ReportTypeGridButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_report_type_grid_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made the current one only for the registration, so the listener
        // lands on it. The previous notifier is then put back so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs inside notifyViewChanged, right after inflation, so both lookups find the
        // newly added children.
        imgReportType = hasViews.internalFindViewById(R.id.imgReportType);
        txtReportType = hasViews.internalFindViewById(R.id.txtReportType);
        init();
    }

    @Override
    public void showLoader() {
        // The call is queued on the main thread with no delay. Callers may use it from any thread,
        // but the loader changes later, not before this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportTypeGridButton_.super.showLoader();
            }
        }, 0L);
    }

    @Override
    public void hideLoader() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportTypeGridButton_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String text) {
        // text is captured as final because the parent call runs later, inside the posted task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReportTypeGridButton_.super.displayToast(text);
            }
        }, 0L);
    }
}
