/*
 * Carries the title, photo, point and link ids of something that can be reviewed, built here from
 * a Report and read back through getters.
 */
package fr.nornetor.core.reports;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;

public class Reviewable implements Serializable {

	/**
	 * Of the link ids, only reportId is filled; rideId, ridesetId and poiId stay null, and photo
	 * stays null when the report has no photo.
	 */
	public Reviewable(Report report) {
		if (report.hasPhoto())
			photo = report.toPhoto();
		title = report.description;
		reportId = String.valueOf(report.id);
		geoPoint = report.getPoint();
	}

	public String getTitle() {
		return this.title;
	}

	public Photo getPhoto() {
		return this.photo;
	}


	public GeoPoint getGeoPoint() { return this.geoPoint; }

	public String getRideId() {
		return this.rideId;
	}
	public String getReportId()	{ return this.reportId; }
	public String getRidesetId() {
		return this.ridesetId;
	}
	public String getPoiId() {
		return this.poiId;
	}

	String title;
	Photo photo;
	String rideId;
	String ridesetId;
	String poiId;
	String reportId;
	GeoPoint geoPoint;
}
