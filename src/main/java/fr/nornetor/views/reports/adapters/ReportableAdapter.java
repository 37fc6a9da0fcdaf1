/*
 * Lists reportables of two known kinds, reports and cyclability ratings, in the order set by
 * ReportableComparator. Each row is inflated from a layout chosen by the item's runtime class.
 * Reports show their type id as the title, their description, and a thumbs icon for a friendly or
 * unfriendly feeling. Ratings show a fixed cyclability title and a thumbs icon chosen from the
 * score.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Reportable;
import fr.nornetor.core.reports.comparators.ReportableComparator;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReportableAdapter extends ArrayAdapter<Reportable> {

    @Inject
    protected AppBus bus;

    private Context context;
    private List<Reportable> reportables;
    private LayoutInflater inflater;

    public ReportableAdapter(Context context, List<Reportable> reportables) {
        super(context, R.layout.view_ride_list_item, reportables);
        DependencyInjector.from(context).inject(this);
        // Sorts the caller's list in place, so positions used by getItem and getView follow the
        // comparator's order, and the caller sees the reordering too.
        Collections.sort(reportables, new ReportableComparator());
        this.context = context;
        this.reportables = reportables;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Reportable getItem(int position) {
        return reportables.get(position);
    }

    @Override
    public int getCount() {
        return reportables.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent ) {

        String title = "";
        String description = "";

        Reportable reportable = reportables.get(position);
        if ( reportable instanceof Report ) {
            // A fresh row is inflated on every call; the recycled view passed in is not reused for
            // either known kind.
            view = inflater.inflate(R.layout.view_reportable_typed_item, null);
            Report report = (Report)reportable;
            // The title is the numeric type id as text, e.g. id 3 gives "3", not a type name.
            title = String.valueOf(report.reportTypeId);
            description = report.description;
            ImageView imgFeeling = (ImageView) view.findViewById( R.id.imgFeeling );
            if (report.isFriendly()) {
                imgFeeling.setImageResource(R.drawable.ic_thumbs_up);
            } else if (report.isUnfriendly()) {
                imgFeeling.setImageResource(R.drawable.ic_thumbs_down);
            } else {
                // Because each row is freshly inflated, this GONE state never carries over to
                // another row.
                imgFeeling.setVisibility(View.GONE);
            }
        } else if ( reportable instanceof CyclabilityRating ) {
            view = inflater.inflate(R.layout.view_reportable_cyclability_item, null);
            CyclabilityRating cyclabilityRating = (CyclabilityRating)reportable;
            ImageView imgCyclability = (ImageView) view.findViewById( R.id.imgCyclability );
            // Only ratings strictly above 4 get thumbs up: a rating of 5 shows up, while 4 shows
            // down.
            imgCyclability.setImageResource( cyclabilityRating.rating > 4 ? R.drawable.ic_thumbs_up : R.drawable.ic_thumbs_down );
            title = context.getString( R.string.common_cyclability );
        } else {
            Logs.debug(this, "Reportable instance not known");
        }

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);

        txtTitle.setText( title );
        // Only reports write the description; rating rows keep whatever their layout defines.
        if (reportable instanceof Report) {
            txtDescription.setText( description );
        }

        return view;
    }
}
