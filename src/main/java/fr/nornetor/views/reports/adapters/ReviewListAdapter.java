/*
 * Backs a list of reviews with one ReviewListItem row per entry. A row is built only when the list
 * passes no view to recycle; otherwise the recycled view is cast and rebound. Because setReview
 * runs on every call, it must overwrite whatever the previous review displayed.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.nornetor.core.reports.Review;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.reports.ReviewListItem;
import fr.nornetor.views.reports.ReviewListItem_;
import fr.geovelotours.R;

import java.util.List;

import javax.inject.Inject;

public class ReviewListAdapter extends ArrayAdapter<Review> {

    @Inject
    protected AppBus bus;

    private Context context;
    private List<Review> Reviews;

    public ReviewListAdapter(final Context context, final List<Review> Reviews) {
        super(context, R.layout.view_review_list_item, Reviews);
        // Injection fills the bus field from the context's injector before the list is stored.
        DependencyInjector.from(context).inject(this);
        this.context = context;
        this.Reviews = Reviews;
    }

    @Override
    public Review getItem( int position ) {
        return Reviews.get(position);
    }

    @Override
    public int getCount() {
        return Reviews.size();
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {

        Review review = Reviews.get( position );
        ReviewListItem item;

        if ( view == null ) {
            item = ReviewListItem_.build( context );
        } else {
            // Assumes any recycled view is a row this adapter built.
            item = (ReviewListItem) view;
        }

        item.setReview(review);

        return item;
    }
}
