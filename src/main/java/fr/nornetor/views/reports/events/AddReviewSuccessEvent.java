/*
 * Holds one Review in a public field so it can be handed around as an event object.
 */
package fr.nornetor.views.reports.events;

import fr.nornetor.core.reports.Review;

public class AddReviewSuccessEvent {

    public Review review;

    public AddReviewSuccessEvent(Review review) {
        this.review = review;
    }
}
