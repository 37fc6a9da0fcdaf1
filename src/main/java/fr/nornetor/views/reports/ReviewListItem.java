/*
 * List row that shows one review's comment in quotes, styled by the review's creator flag. Owner
 * rows show the owner marker and owner background; other rows show the user marker and user
 * background. init applies the content both after views are bound and whenever setReview is
 * called, and does nothing until a review is set.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.reports.Review;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EViewGroup(R.layout.view_review_list_item)
public class ReviewListItem extends BaseRelativeLayout {
    @Inject
    protected Analytics analytics;

    private Review review;

    @ViewById(R.id.txtComment)
    protected TextView txtComment;

    @ViewById(R.id.viewUser)
    protected View viewUser;

    @ViewById(R.id.viewOwner)
    protected View viewOwner;

    @ViewById(R.id.imgCommentBackground)
    protected ImageView imgCommentBackground;

    public ReviewListItem(Context context) {
        super(context);
    }

    @AfterViews
    public void init() {
        // Covers the first binding pass, which runs before any review has been set; setReview
        // reruns init once the views exist.
        if(review == null) return;

        txtComment.setText("\"" + review.comment + "\"");
        // For an owner row the user view is INVISIBLE and keeps its space, while for other rows
        // the owner view is GONE and takes no space.
        viewUser.setVisibility(review.isCreator ? View.INVISIBLE : View.VISIBLE);
        viewOwner.setVisibility(review.isCreator ? View.VISIBLE : View.GONE);
        imgCommentBackground.setImageDrawable(review.isCreator ? ContextCompat.getDrawable(appContext, R.drawable.bg_review_list_item_owner) : ContextCompat.getDrawable(uiContext, R.drawable.bg_review_list_item_user));

    }

    public void setReview(Review review) {
        // The review is stored before init runs so that init reads the new value.
        this.review = review;
        init();
    }
}
