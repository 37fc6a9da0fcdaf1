/*
 * Backs a grid of report type buttons, one per entry in the given list. Each cell is a
 * ReportTypeGridButton. It is built fresh when the grid has no view to recycle, and otherwise
 * reused and rebound, so every call sets both the tag and the report type on the button.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.nornetor.core.reports.ReportType;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.reports.ReportTypeGridButton;
import fr.nornetor.views.reports.ReportTypeGridButton_;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class ReportTypeGridAdapter extends ArrayAdapter<ReportType> {

    @Inject
    protected AppBus bus;

    private Context context;
    private List<ReportType> reportTypes;

    public ReportTypeGridAdapter(final Context context, final List<ReportType> reportTypes) {
        super(context, R.layout.view_ride_list_item, reportTypes);
        // Injection runs before the fields are stored and fills the bus field from the context's
        // injector.
        DependencyInjector.from(context).inject(this);
        this.context = context;
        this.reportTypes = reportTypes;
    }

    @Override
    public ReportType getItem( int position ) {
        return reportTypes.get(position);
    }

    @Override
    public int getCount() {
        return reportTypes.size();
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {

        ReportType reportType = reportTypes.get( position );
        ReportTypeGridButton button;

        if ( view == null ) {
            button = ReportTypeGridButton_.build( context );
        } else {
            button = (ReportTypeGridButton) view;
        }

        // The code is stored as the tag, so it can be read back from the view without going
        // through the adapter.
        button.setTag(reportType.code);
        button.setReportType( reportType );

        return button;
    }
}
