/*
 * Screen where the user votes a reviewable item up or down, writes a description and sends the
 * review. Dependencies arrive by injection, and the reviewable and starting rating arrive as
 * fragment arguments. Once views are bound, init checks the argument, normalises the rating,
 * paints the vote buttons and embeds the shared map view centred on the item. Vote clicks change
 * the rating field and repaint. validate checks the input, builds a Review from the reviewable's
 * ids and sends it; on success it posts bus events that announce the new review and pop this
 * fragment.
 */
package fr.nornetor.views.reports;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.Reviewable;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.reports.events.AddReviewSuccessEvent;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

/**
 * The layout is picked by resource name; the underscore subclass inflates it and binds the fields
 * and click handlers declared below.
 */
@EFragment(resName = "frg_review_create")
public class ReviewCreationFragment extends BaseFragment implements Titlable {
    @Inject
    protected Analytics analytics;

    @Inject
    protected NornetorMapView mapView;

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected ReviewClient reviewClient;

    @FragmentArg("extra_reviewable")
    protected Reviewable reviewable;

    /**
     * Stays -1 when the argument is absent. init replaces any value other than the minimum or
     * maximum rating with the maximum, so an argument of 3 starts as a vote up.
     */
    @FragmentArg("extra_rating")
    protected int rating = -1;

    @ViewById(R.id.imgVoteUp)
    protected ImageView imgVoteUp;

    @ViewById(R.id.imgVoteUpBg)
    protected ImageView imgVoteUpBg;

    @ViewById(R.id.imgVoteDown)
    protected ImageView imgVoteDown;

    @ViewById(R.id.imgVoteDownBg)
    protected ImageView imgVoteDownBg;

    @ViewById(R.id.layMap)
    protected ViewGroup layMap;

    @ViewById(R.id.txtTitle)
    protected TextView txtTitle;

    @ViewById(R.id.edtDescription)
    protected EditText edtDescription;

    @Override
    public String getTitle() {
        return reviewable.getTitle();
    }

    @AfterViews
    public void init() {
        // Analytics
        analytics.view("ReportsCreationLocation");

        // Check extra
        if(reviewable == null) {
            // Without a reviewable the map cannot be centred and no target ids can be sent, so the
            // screen logs, asks to be popped and stops before touching the map.
            Logs.warn(this, "Extra reviewable is null");
            bus.post(new PopFragmentEvent());
            return;
        }

        // Rating
        if(rating != Review.MAX_RATING_VALUE && rating != Review.MIN_RATING_VALUE)
            rating = Review.MAX_RATING_VALUE;
        // Runs after the rating has been forced to the minimum or maximum, so one of the two
        // branches in refreshRating applies here.
        refreshRating();

        // Map
        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The injected map view is attached to layMap before setUpMap configures it; onResume and
        // onPause below pass the fragment's lifecycle on to it.
        setUpMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is resumed after the fragment and paused before it, so the map's active period
        // falls inside the fragment's.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void setUpMap() {
        // The online or offline mode is chosen from connectivity at setup time only; this class
        // does not switch it later.
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();
        mapView.zoomToGeoPoint(reviewable.getGeoPoint());
    }

    @Click(R.id.imgVoteUp)
    public void voteUp() {
        rating = Review.MAX_RATING_VALUE;
        refreshRating();
    }

    @Click(R.id.imgVoteDown)
    public void voteDown() {
        rating = Review.MIN_RATING_VALUE;
        refreshRating();
    }

    /**
     * Paints the chosen vote green (up) or red (down) and the other gray; both backgrounds get the
     * same white circle. A rating that is neither bound leaves the views as they are.
     */
    public void refreshRating() {
        if (rating == Review.MAX_RATING_VALUE) {
            imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_green));
            imgVoteUpBg.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.btn_circle_white));
            imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
            imgVoteDownBg.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.btn_circle_white));
        } else if (rating == Review.MIN_RATING_VALUE) {
            imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
            imgVoteUpBg.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.btn_circle_white));
            imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_red));
            imgVoteDownBg.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.btn_circle_white));
        }
    }

    @Click(R.id.btnSend)
    public void validate() {
        Logs.method(this);

        // Description
        String description = edtDescription.getText().toString();
        // A null or empty description stops submission with a dialog before any network call is
        // made.
        if (Strings.isNullOrEmpty(description)) {
            Dialogs.notify(uiContext, getString(R.string.common_need_a_description));
            return;
        }
        if (rating == -1) {
            Dialogs.notify(uiContext, getString(R.string.reports_create_cyclability_give_a_rating));
            return;
        }

        // Both callback branches hide this waiter, so it is cleared whatever the outcome.
        showWaiter();

        Review review = new Review();
        review.rating = rating;
        review.comment = edtDescription.getText().toString();
        // All four target ids are copied from the reviewable; which of them hold a value depends
        // on the Reviewable implementation.
        review.report = reviewable.getReportId();
        review.ride = reviewable.getRideId();
        review.rideset = reviewable.getRidesetId();
        review.poi = reviewable.getPoiId();
        reviewClient.sendReview(review, new NornetorCallback<Review>() {
            @Override
            public void onSuccess(Review review) {
                hideWaiter();
                Toasts.ok(uiContext, R.string.reports_sent);
                // The success event is posted before the pop event, so listeners receive the new
                // review before this screen is removed.
                bus.post(new AddReviewSuccessEvent(review));
                bus.post(new PopFragmentEvent());
            }

            @Override
            public void onFailure(ClientFailure failure) {
                hideWaiter();
                // On failure the fragment stays open with the typed text, so the user can send
                // again.
                alert(R.string.reports_not_sent);
            }
        });
    }
}
