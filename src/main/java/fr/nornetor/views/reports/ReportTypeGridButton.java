/*
 * Grid cell that shows a report type's title and icon. setReportType stores the type and calls
 * init, which fills the text and looks up the drawable from the type's code. When no type is set,
 * init leaves the views unchanged.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class ReportTypeGridButton extends BaseRelativeLayout {

    @Inject
    protected Analytics analytics;

    protected ImageView imgReportType;
    protected TextView txtReportType;
    private ReportType reportType;

    public ReportTypeGridButton(Context context) {
        super(context);
    }


    public void init() {

        if (reportType != null) {
            txtReportType.setText(reportType.title);
            ReportTypeCode type = ReportTypeCode.lookup(reportType.code);
            imgReportType.setImageDrawable(type.getDrawable(appContext));
        }
    }


    /**
     * The views must already be bound, since init writes to them straight away.
     */
    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
        init();
    }

}
