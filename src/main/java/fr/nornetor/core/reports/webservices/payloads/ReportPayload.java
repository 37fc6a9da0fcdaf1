/*
 * Maps a report between the domain Report and its wire form with snake_case fields. The
 * constructor fills only what a client sends: id, description, address, type, route id, tags and
 * location. It leaves creator, dates, status, photo, OSM note id and source null. toReport copies
 * every field back, parses the created and updated strings through DateTimePayload, and unpacks
 * geo_point into latitude and longitude.
 */
package fr.nornetor.core.reports.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportStatus;

public class ReportPayload {

    protected Long id;
    protected String creator;
    protected String created;
    protected String updated;
    protected ReportStatus status;
    protected String photo;
    /**
     * A primitive long, unlike the boxed id, so it is never null and defaults to 0 when unset.
     */
    protected long type;
    protected String description;
    protected String address;
    protected String osm_note_id;
    protected String computed_route_id;
    protected String source;
    protected String tags;
    protected GeoPointPayload geo_point;

    /**
     * The location is always wrapped in a new GeoPointPayload, so geo_point is never null on this
     * path, even when latitude and longitude are defaults.
     */
    public ReportPayload(Report report) {
        this.id = report.id;
        this.description = report.description;
        this.address = report.address;
        this.type = report.reportTypeId;
        this.computed_route_id = report.computedRouteId;
        this.tags = report.tags;

        this.geo_point = new GeoPointPayload(report.latitude, report.longitude);
    }

    public Report toReport() {

        Report report = new Report();

        report.id = this.id;
        report.creator = this.creator;
        // Dates travel as strings and are parsed here; what happens with a null or malformed
        // string depends on DateTimePayload.toDateTime.
        report.created = DateTimePayload.toDateTime(this.created);
        report.updated = DateTimePayload.toDateTime(this.updated);
        report.status = this.status;
        report.photo = this.photo;
        report.reportTypeId = this.type;
        report.description = this.description;
        report.address = this.address;
        report.osmNoteId = this.osm_note_id;
        report.computedRouteId = this.computed_route_id;
        report.source = this.source;
        report.tags = this.tags;

        // Without a geo_point, the report's latitude and longitude keep whatever values a new
        // Report starts with.
        if (this.geo_point != null) {
            report.latitude = this.geo_point.getLatitude();
            report.longitude = this.geo_point.getLongitude();
        }

        return report;
    }

    @Override
    public String toString() {
        return "ReportPayload{" +
                "id='" + id + '\'' +
                ", creator=" + creator +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", status=" + status +
                ", photo='" + photo + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", address='" + address + '\'' +
                ", osm_note_id='" + osm_note_id + '\'' +
                ", computed_route_id='" + computed_route_id + '\'' +
                ", source='" + source + '\'' +
                ", tags='" + tags + '\'' +
                ", geo_point=" + geo_point +
                '}';
    }
}
