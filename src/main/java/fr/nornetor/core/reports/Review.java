/*
 * Holds one review, persisted through Review_Table. It stores a rating, an optional comment and a
 * publication status, and keeps its links to a report, point of interest, ride or ride set as text
 * ids.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Review extends BaseModel implements Serializable {

    /**
     * Bounds for rating; nothing in this class enforces them.
     */
    public static final Integer MIN_RATING_VALUE = 1;
    public static final Integer MAX_RATING_VALUE = 5;

	public long id;

	public String creator;

	public DateTime created;

	public DateTime updated;

	public Integer rating;

	public String comment;

	public PublicationStatus publicationStatus;

	public String report;

	public String poi;

	public String ride;

	public String rideset;

	@Override
	public String toString() {
		// A null comment and an empty comment both print as NULL, so logs cannot tell the two
		// apart; other comments are printed in quotes.
		return "Review{" +
				"id=" + id +
				", creator='" + creator + '\'' +
				", created=" + created +
				", updated=" + updated +
				", rating=" + rating +
				", comment=" + (Strings.isNullOrEmpty(comment) ? "NULL" : ("'" + comment + "'")) +
                ", publicationStatus=" + publicationStatus +
				", report='" + report + '\'' +
				", poi='" + poi + '\'' +
				", ride='" + ride + '\'' +
				", rideset='" + rideset + '\'' +
				'}';
	}

	/**
	 * Starts an otherwise empty review tied to a report by the report's id in text form; every
	 * other field keeps its default value.
	 */
	public static Review fromReport(Report report) {
		Review review = new Review();
		review.report = String.valueOf(report.id);
		return review;
	}

    /**
     * This field is absent from Review_Table's column list, so that adapter neither saves nor
     * loads it.
     */
    public boolean isCreator;
}
