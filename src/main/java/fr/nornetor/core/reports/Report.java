/*
 * Holds one user report as a database model: its type id, status, free-form tags, photo URL,
 * timestamps and coordinates, plus view helpers derived from those fields. Tag and photo checks
 * read the raw strings on each call, while the location point is built once and cached.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Report extends BaseModel implements Reportable, Serializable {

	public Long id;

	public String creator;

	public long reportTypeId;

	public String description;

	public ReportStatus status;

	public String address;

	public double longitude;

	public double latitude;

	public String photo;

	public String osmNoteId;

	public String computedRouteId;

	public DateTime created;

	public DateTime updated;

	public String source;

	public PublicationStatus publicationStatus;

	public String tags;

	private GeoPoint geoPoint;

	public boolean isFriendly() {
		return containsTag(ReportTag.CyclistFriendly);
	}

	public boolean isUnfriendly() {
		return containsTag(ReportTag.CyclistUnfriendly);
	}

	/**
	 * Matches by case-sensitive substring of the enum name, so a tags value containing
	 * "CyclistFriendly" makes isFriendly true; null or empty tags give false.
	 */
	private boolean containsTag(ReportTag tag) {
		return !Strings.isNullOrEmpty(tags) && tags.contains(tag.toString());
	}

	@Override
	public String toString() {
		// location prints null until getPoint has built the cached point.
		return "Report{"
				+ "id='" + id + '\''
				+ ", creator='" + creator + '\''
				+ ", created='" + created + '\''
				+ ", updated='" + updated + '\''
				+ ", status=" + status
				+ ", photo='" + photo + '\''
				+ ", type=" + reportTypeId
				+ ", description='" + description + '\''
				+ ", osmNoteId='" + osmNoteId + '\''
				+ ", computedRouteId='" + computedRouteId + '\''
				+ ", source='" + source + '\''
				+ ", tags='" + tags + '\''
				+ ", location=" + geoPoint
				+ '}';
	}

	public String getFormattedCreated() {
		// Joda pattern of day then full month name, e.g. "5 March"; empty when created is null.
		return created != null ? created.toString("d MMMM") : "";
	}

	@Override
	public DateTime getCreated() {
		return created;
	}

	public boolean hasPhoto() {
		return !Strings.isNullOrEmpty(photo);
	}

	public Photo toPhoto() {
		Photo aPhoto = new Photo();
		aPhoto.description = description;
		aPhoto.url = photo;
		return aPhoto;
	}

	public boolean isClosed() {
		// Any status other than OPEN, including MONITORING and null, counts as closed.
		return status != ReportStatus.OPEN;
	}

	public GeoPoint getPoint() {
		// Built on the first call only, so later changes to latitude or longitude do not change
		// the returned point.
		if (geoPoint == null) {
			geoPoint = new GeoPoint(latitude, longitude);
		}
		return geoPoint;
	}

}
