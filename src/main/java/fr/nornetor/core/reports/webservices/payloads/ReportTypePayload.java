/*
 * Wire form of a report type whose public snake_case fields toReportType copies one by one into a
 * new ReportType. bind_osm becomes isOsmRelated, while the need_ and can_ flags and is_public keep
 * their meaning under camelCase names. Because id, order and the flags are primitives, any field
 * that is never set reads as zero or false rather than null.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.reports.ReportType;

public class ReportTypePayload {

    public long id;
    public String code;
    public String title;
    public String description;
    public int order;

    public boolean bind_osm;
    public boolean need_location;
    public boolean need_description;
    public boolean need_photo;
    public boolean need_date;
    public boolean is_public;
    public boolean can_comment;
    public boolean can_rate;

    public ReportType toReportType() {

        ReportType reportType = new ReportType();

        reportType.id = this.id;
        reportType.code = this.code;
        reportType.title = this.title;
        reportType.description = this.description;
        reportType.order = this.order;
        reportType.isOsmRelated = this.bind_osm;
        reportType.needLocation = this.need_location;
        reportType.needDescription = this.need_description;
        reportType.needPhoto = this.need_photo;
        reportType.needDate = this.need_date;
        reportType.isPublic = this.is_public;
        reportType.canComment = this.can_comment;
        reportType.canRate = this.can_rate;

        return reportType;
    }

    @Override
    public String toString() {
        // The log output labels title as type and order as index, so its keys differ from the
        // field names.
        return "ReportTypePayload{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", type='" + title + '\'' +
                ", description='" + description + '\'' +
                ", index=" + order +
                ", bind_osm=" + bind_osm +
                ", need_location=" + need_location +
                ", need_description=" + need_description +
                ", need_photo=" + need_photo +
                ", need_date=" + need_date +
                ", is_public=" + is_public +
                ", can_comment=" + can_comment +
                ", can_rate=" + can_rate +
                '}';
    }
}
