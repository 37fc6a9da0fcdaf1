/*
 * List of ReviewPayload entries; toReviews converts each one through toReview into a list
 * pre-sized to this list's size, keeping the order.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewListPayload extends ArrayList<ReviewPayload> {

    public List<Review> toReviews() {
        List<Review> reviews = new ArrayList<>(size());
        for (ReviewPayload reviewPayload : this) {
            reviews.add(reviewPayload.toReview());
        }

        return reviews;
    }
}
