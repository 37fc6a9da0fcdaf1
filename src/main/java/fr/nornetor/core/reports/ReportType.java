/*
 * Describes one category of report as a database model: its code, title, description, display
 * order, which fields a report of this kind needs and whether it may be public, commented or
 * rated.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ReportType extends BaseModel implements Serializable {

	public long id;

	public String code;

	public String title;

	public String description;

	public int order;

	public boolean isOsmRelated;

	public boolean needLocation;

	public boolean needDescription;

	public boolean needPhoto;

	public boolean needDate;

	public boolean isPublic;

	public boolean canComment;

	public boolean canRate;

	@Override
	public String toString() {
		// Prints order under the label index and title under the label type.
		return "ReportType{"
				+ "id=" + id
				+ ", code='" + code + '\''
				+ ", description='" + description + '\''
				+ ", index=" + order
				+ ", type='" + title + '\''
				+ ", isOsmRelated=" + isOsmRelated
				+ ", needLocation=" + needLocation
				+ ", needDescription=" + needDescription
				+ ", needPhoto=" + needPhoto
				+ ", needDate=" + needDate
				+ ", isPublic=" + isPublic
				+ ", canComment=" + canComment
				+ ", canRate=" + canRate
				+ '}';
	}

}
