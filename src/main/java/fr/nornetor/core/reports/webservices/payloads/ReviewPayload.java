/*
 * Converts reviews between the domain Review and their wire form in both directions. fromReview
 * builds an outgoing payload from the rating, comment and creator flag and from the four target
 * references report, ride, rideset and poi. It leaves id, creator, dates and publicationStatus
 * null. toReview goes the other way: it parses the string id into a long, converts the date
 * strings through DateTimePayload and copies the rest field by field.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.utils.Strings;

public class ReviewPayload {

    public String id;
    public String creator;
    public String created;
    public String updated;

    public Integer rating;
    public String comment;
    public boolean is_creator;
    public PublicationStatus publicationStatus;

    public String poi;
    public String ride;
    public String rideset;
    public String report;

    public static ReviewPayload fromReview(Review review) {

        ReviewPayload payload = new ReviewPayload();

        payload.rating = review.rating;
        payload.comment = review.comment;
        payload.is_creator = review.isCreator;
        payload.report = review.report;
        payload.ride = review.ride;
        payload.rideset = review.rideset;
        payload.poi = review.poi;

        return payload;
    }

    public Review toReview() {
        Review review = new Review();

        // Long.parseLong throws NumberFormatException when id is null or not a decimal number, so
        // toReview requires a payload with a numeric id, for example "42" becomes 42L.
        review.id = Long.parseLong(this.id);
        review.creator = this.creator;
        review.created = DateTimePayload.toDateTime(this.created);
        review.updated = DateTimePayload.toDateTime(this.updated);

        review.rating = this.rating;
        review.comment = this.comment;
        review.isCreator = this.is_creator;
        review.publicationStatus = this.publicationStatus;

        review.report = this.report;
        review.poi = this.poi;
        review.ride = this.ride;
        review.rideset = this.rideset;

        return review;
    }

    @Override
    public String toString() {
        // When Strings.isNullOrEmpty holds for the comment, the output shows NULL instead of a
        // quoted value.
        return "ReviewPayload{" +
                "id=" + id +
                ", creator='" + creator + '\'' +
                ", icCreator='" + is_creator + '\'' +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", rating=" + rating +
                ", comment=" + (Strings.isNullOrEmpty(comment) ? "NULL" : "'" + comment + "'") +
                ", publicationStatus=" + publicationStatus +
                ", report='" + report + '\'' +
                ", poi='" + poi + '\'' +
                ", ride='" + ride + '\'' +
                ", rideset='" + rideset + '\'' +
                '}';
    }
}
