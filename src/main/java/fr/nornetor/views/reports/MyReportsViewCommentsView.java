/*
 * Custom layout for a report's comments, holding the list, a waiting indicator, count and empty
 * texts, and a button to add a comment. init runs after the views are bound and only sets that
 * button's visibility from the report's status; it does nothing in the layout preview or while no
 * report is set.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import org.androidannotations.annotations.AfterViews;

import javax.inject.Inject;

public class MyReportsViewCommentsView extends BaseRelativeLayout {

    @Inject protected ReportClient reportClient;
    @Inject protected Analytics analytics;

    protected ListView lstReportComments;
    protected TextView txtNoComments;
    protected ProgressBar pgbWaiter;
    protected TextView txtNbComments;
    protected FloatingActionButton btnCreateReportComment;
    /**
     * Must be set before the views are bound for init to act; while it is null the button keeps
     * the visibility given by its layout.
     */
    protected Report report;

    public MyReportsViewCommentsView(Context context) {
        super(context);
    }

    public MyReportsViewCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyReportsViewCommentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void init() {
        // isInEditMode is true in the layout preview, where no report is supplied, so both cases
        // leave the views untouched.
        if (isInEditMode() || report == null)
            return;

        // Comments can only be added while the report is not closed
        btnCreateReportComment.setVisibility(report.status == ReportStatus.CLOSED ? View.GONE : View.VISIBLE);
    }
}
