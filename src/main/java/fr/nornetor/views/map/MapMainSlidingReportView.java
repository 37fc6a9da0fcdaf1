/*
 * Shows one selected report in a sliding map panel: its description, address, type, date and
 * photo, plus the reviews with vote and comment counts. setReport stores the report, drops the
 * cached reviews and calls init, which fills the text fields and photo, resets the review widgets
 * and asks ReviewClient for the reviews. displayReviews then sorts them, adds one row per
 * commented review and recolours the three action icons. comment, voteUp and voteDown need an open
 * report and a signed-in user, send a Review, and reload the list on success. The widget fields
 * must be bound before init runs with a non-null report.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.comparators.ReviewComparator;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.reports.adapters.ReviewListAdapter;
import fr.nornetor.views.reports.events.AddReviewSuccessEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingReportView extends BaseLinearLayout {

    /**
     * Widget fields start out null and must be filled in before init, displayReviews or
     * resetReviews use them, because none of those methods check for null; the subclass looks them
     * up after inflation.
     */
    protected ViewGroup layReviews;
    protected TextView txtReportType;
    protected TextView txtAddress;
    protected ImageView imgVoteUp;
    protected ImageView imgComment;
    protected ImageView imgVoteDown;
    protected TextView txtVoteUpNumber;
    protected TextView txtVoteDownNumber;
    protected TextView txtCommentNumber;
    protected TextView txtDescription;
    protected TextView txtReviewsNumber;
    protected ImageView imgPhoto;
    protected TextView txtDate;

    // Injects
    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;
    @Inject
    protected ItineraryClient itineraryClient;
    @Inject
    protected GeoLocationManager geoLocationManager;
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected Analytics analytics;
    @Inject
    protected ReviewClient reviewClient;
    @Inject
    protected ReportTypeRepository reportTypeRepository;
    @Inject
    protected Picasso imageLoader;

    /**
     * Report currently shown; while it is null, init does nothing. comment, voteUp, voteDown and
     * showFullScreenPhoto dereference it without a check, so they require a report to have been
     * set.
     */
    private Report report;
    /**
     * Last list passed to displayReviews, or null after setReport or a failed load; onReviewAdded
     * appends to it before reloading.
     */
    private List<Review> reviews;

    public MapMainSlidingReportView(Context context) {
        super(context);
    }

    public MapMainSlidingReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingReportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clears the previous review widgets first so stale counts are not shown while the new reviews
     * load. It then fills the text fields and photo and, last, starts the asynchronous review
     * load.
     */
    public void init() {

        Logs.debug(this, "init");

        if (report != null) {
            resetReviews();

            analytics.view("ParkingSlideUp");

            // Display description and address
            String description = report.description;
            // A closed report gets the localized solved label, in a green font tag, in front of
            // its description; Html.fromHtml turns that markup into styled text, and it parses the
            // description itself as HTML too.
            if (report.isClosed()) {
                description = "<font color='#388E3C'>" + appContext.getString(R.string.reports_solved) + "</font> " + description;
            }
            this.txtDescription.setText(Html.fromHtml(description));
            this.txtAddress.setText(report.address);

            // An unknown type id leaves txtReportType with whatever text it held before, because
            // the text is only set when the repository finds the type.
            ReportType reportType = reportTypeRepository.get(report.reportTypeId);
            if (reportType != null) {
                this.txtReportType.setText(reportType.title);
            }

            // Display date
            txtDate.setText(report.created != null ? DateTimes.simpleFormat(report.created, "dd MMM") : "?");

            // Display photo
            if (report.hasPhoto() && Internet.isAvailable(appContext)) {
                // The photo is fetched only when the report has one and a connection is available.
                // The URL is the server base from a string resource with the photo name appended,
                // and CircleTransform crops the image to a circle; otherwise a camera-missing
                // vector placeholder is shown.
                imageLoader
                        .load(appContext.getString(R.string.url_server_photos) + report.photo)
                        .transform(new CircleTransform())
                        .into(this.imgPhoto);
            }
            else {
                imgPhoto.setImageDrawable(VectorDrawableCompat.create(appContext.getResources(), R.drawable.ic_camera_missing, null));
            }

            loadReviews();
        }
    }

    /**
     * Requests the reviews for the current report id, passed as a string. Both outcomes go through
     * displayReviews; a failure passes null, so the review section is hidden rather than left with
     * old content.
     */
    private void loadReviews() {
        reviewClient.loadReportReviews(String.valueOf(report.id), new NornetorCallback<List<Review>>() {
            @Override
            public void onSuccess(List<Review> reviews) {
                displayReviews(reviews);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                displayReviews(null);
            }

        });
    }

    /**
     * Otto event handler: it appends the new review to the cached list, creating the list when it
     * is null, then reloads from the server, whose result replaces the cached list through
     * displayReviews.
     */
    @Subscribe
    public void onReviewAdded(AddReviewSuccessEvent addReviewSuccessEvent) {
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
        reviews.add(addReviewSuccessEvent.review);
        loadReviews();
    }

    /**
     * Stores the list as the cache and hides the section on null. Otherwise it sorts the list in
     * place with ReviewComparator and rebuilds the rows and counters in one pass. Example: ratings
     * MAX, MIN, MAX with comments on the first two, where the second is by the current user, give
     * 2 up, 1 down, 2 comments and two rows, with only the down and comment icons highlighted.
     */
    public void displayReviews(List<Review> reviews) {

        this.reviews = reviews;

        if (reviews == null) {
            layReviews.setVisibility(GONE);
        }
        else {

            Collections.sort(reviews, new ReviewComparator());

            int nbVoteUp = 0;
            int nbVoteDown = 0;
            int nbComment = 0;
            boolean hasVotedUp = false;
            boolean hasVotedDown = false;
            boolean hasCommented = false;
            // Old rows are removed before new ones are added; otherwise each reload would append
            // duplicates.
            this.layReviews.removeAllViews();
            this.layReviews.setVisibility(VISIBLE);

            // The adapter only builds row views by position. Only reviews with a non-empty comment
            // get a row, so rows follow the sorted order but skip rating-only reviews.
            ReviewListAdapter adapter = new ReviewListAdapter(uiContext, reviews);

            for (int numReview = 0; numReview < reviews.size(); numReview++) {
                Review review = reviews.get(numReview);

                if (!Strings.isNullOrEmpty(review.comment)) {
                    this.layReviews.addView(adapter.getView(numReview, null, layReviews));
                }

                // A review counts as an up or down vote only when its rating equals exactly the
                // max or min value; other ratings, and null ratings, add to neither counter.
                nbVoteUp += (review.rating != null && review.rating == Review.MAX_RATING_VALUE) ? 1 : 0;
                nbVoteDown += (review.rating != null && review.rating == Review.MIN_RATING_VALUE) ? 1 : 0;
                nbComment += (!Strings.isNullOrEmpty(review.comment)) ? 1 : 0;

                // Reviews flagged isCreator decide which icons are highlighted; the counters above
                // include every review either way.
                if (review.isCreator) {
                    if (review.rating != null && review.rating == Review.MAX_RATING_VALUE) {
                        hasVotedUp = true;
                    }
                    if (review.rating != null && review.rating == Review.MIN_RATING_VALUE) {
                        hasVotedDown = true;
                    }
                    if (!Strings.isNullOrEmpty(review.comment)) {
                        hasCommented = true;
                    }
                }
            }

            // Update vote buttons colors
            imgComment.setAlpha(hasCommented ? 1f : 0.5f);
            // Highlighted icons are fully opaque and tinted, and the rest are half transparent and
            // gray, the same state resetReviews sets.
            imgComment.setColorFilter(hasCommented ? ContextCompat.getColor(appContext, R.color.nornetor_blue) : ContextCompat.getColor(appContext, R.color.nornetor_gray));
            imgVoteDown.setAlpha(hasVotedDown ? 1f : 0.5f);
            imgVoteDown.setColorFilter(hasVotedDown ? ContextCompat.getColor(appContext, R.color.nornetor_red) : ContextCompat.getColor(appContext, R.color.nornetor_gray));
            imgVoteUp.setAlpha(hasVotedUp ? 1f : 0.5f);
            imgVoteUp.setColorFilter(hasVotedUp ? ContextCompat.getColor(appContext, R.color.nornetor_green) : ContextCompat.getColor(appContext, R.color.nornetor_gray));

            // Update number of comments and votes
            Logs.debug(this, "nbComments : " + nbComment);
            // Zero comments uses a separate no-comment string instead of the plural resource.
            // Otherwise nbComment is both the quantity and the format argument; for example, 3
            // picks the plural form for 3 and inserts 3.
            txtReviewsNumber.setText(nbComment > 0 ? (appContext.getResources().getQuantityString(R.plurals.plurals_reports_reviews, nbComment, nbComment)) : (appContext.getString(R.string.plurals_reports_reviews_no_comment)));
            txtVoteUpNumber.setText(String.valueOf(nbVoteUp));
            txtVoteDownNumber.setText(String.valueOf(nbVoteDown));
            txtCommentNumber.setText(String.valueOf(nbComment));
        }
    }

    /**
     * Returns the review area to a neutral state: no rows, all three icons gray at half opacity,
     * and empty counters. The visibility of layReviews is left as it was.
     */
    public void resetReviews() {
        this.layReviews.removeAllViews();

        imgComment.setAlpha(0.5F);
        imgComment.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        imgVoteDown.setAlpha(0.5f);
        imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        imgVoteUp.setAlpha(0.5f);
        imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));

        txtVoteUpNumber.setText("");
        txtVoteDownNumber.setText("");
        txtCommentNumber.setText("");
        txtReviewsNumber.setText("");
    }

    /**
     * Does nothing on a closed report. Without a signed-in user it shows the account dialog and
     * calls itself again once authentication succeeds, so the checks run again. Otherwise it asks
     * for text and sends a review built from the report, with the entered text as its comment.
     */
    public void comment() {

        if (!this.report.isClosed()) {

            if (!this.accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                    @Override
                    public void onUserAuthenticated() {
                        comment();
                    }
                });
            }
            else {

                Dialogs.input(uiContext, appContext.getString(R.string.common_description_enter), null, appContext.getString(R.string.common_send), new Dialogs.DialogInputListener() {
                    @Override
                    public void onInputValidated(final String comment) {

                        // The loader is shown before sending and hidden in both callbacks, so
                        // either outcome of the request closes it.
                        showLoader();
                        final Review review = Review.fromReport(report);
                        review.comment = comment;

                        reviewClient.sendReview(review, new NornetorCallback<Review>() {

                            @Override
                            public void onSuccess(Review object) {
                                hideLoader();

                                // After a successful send, the list is reloaded from the server
                                // rather than updated locally, so the counts reflect what the
                                // server holds.
                                loadReviews();
                                inform(R.string.reports_sent);
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                hideLoader();
                                alert(R.string.reports_not_sent);
                            }
                        });
                    }
                }
                );
            }
        }
    }

    /**
     * Same flow as comment but without an input dialog: it sends a review whose rating is the
     * minimum value, which displayReviews counts as a down vote.
     */
    public void voteDown() {

        if (!this.report.isClosed()) {

            if (!this.accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                    @Override
                    public void onUserAuthenticated() {
                        voteDown();
                    }
                });
            }
            else {
                showLoader();
                final Review review = Review.fromReport(report);
                review.rating = Review.MIN_RATING_VALUE;

                reviewClient.sendReview(review, new NornetorCallback<Review>() {

                    @Override
                    public void onSuccess(Review object) {
                        hideLoader();
                        loadReviews();
                        inform(R.string.reports_sent);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        hideLoader();
                        alert(R.string.reports_not_sent);
                    }
                });
            }
        }
    }

    /**
     * Mirror of voteDown with the maximum rating, which displayReviews counts as an up vote.
     */
    public void voteUp() {
        if (!this.report.isClosed()) {

            if (!this.accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeeded(uiContext, bus, new MyAccountAuthenticationFragment.AuthenticationListener() {
                    @Override
                    public void onUserAuthenticated() {
                        voteUp();
                    }
                });
            }
            else {
                showLoader();
                final Review review = Review.fromReport(report);
                review.rating = Review.MAX_RATING_VALUE;

                reviewClient.sendReview(review, new NornetorCallback<Review>() {

                    @Override
                    public void onSuccess(Review object) {
                        hideLoader();
                        loadReviews();
                        inform(R.string.reports_sent);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        hideLoader();
                        alert(R.string.reports_not_sent);
                    }
                });
            }
        }
    }

    /**
     * Shows an error toast for a string resource id; the send callbacks use it on failure.
     */
    public void alert(int message) {
        Toasts.error(uiContext, message);
    }

    public void inform(int message) {
        Toasts.show(uiContext, message);
    }

    /**
     * The analytics click is logged on every tap, even when no photo opens. The full-screen dialog
     * needs a photo and a connection, the same conditions init uses to load the thumbnail.
     */
    public void showFullScreenPhoto() {
        analytics.click("PoiSlideUpPhoto");
        if (report.hasPhoto() && Internet.isAvailable(appContext)) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, null, report.toPhoto());
        }
    }

    /**
     * Entry point for showing a report. The cached reviews are dropped before init, so
     * onReviewAdded for the new report starts from an empty list.
     */
    public void setReport(Report report) {
        this.report = report;
        this.reviews = null;
        init();
    }
}
