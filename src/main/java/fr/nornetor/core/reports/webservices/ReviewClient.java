/*
 * Declares asynchronous sending of a review and loading of a report's reviews, both answering
 * through a NornetorCallback.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Review;

import java.util.List;

public interface ReviewClient {

    void sendReview(Review review, NornetorCallback<Review> callback);
    void loadReportReviews(String id, NornetorCallback<List<Review>> callback);

}
