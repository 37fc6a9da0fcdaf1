/*
 * Carries a cyclability rating in snake_case fields and converts both ways with CyclabilityRating.
 * Building from a rating copies the id, the OSM fields, the rating, the point, the linestring and
 * the comment, but leaves created, creator and updated null. toCyclabilityRating fills those three
 * as well, and parses both timestamps with DateTimePayload. The id is text here and a number in
 * CyclabilityRating, so it is converted at each crossing.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.common.webservices.payloads.DateTimePayload;
import fr.nornetor.core.cyclability.CyclabilityRating;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;

import java.io.Serializable;

public class CyclabilityRatingPayload implements Serializable {

    public String id;
    public String osm_id;
    public int rating;
    public String created;
    public String creator;
    public String updated;
    public String osm_name;
    public String osm_type;
    public GeoPointPayload geo_point;
    public String linestring;
    public String comment;

    /**
     * Leaves every field at its default: null for the strings and 0 for the rating.
     */
    public CyclabilityRatingPayload() {
    }

    /**
     * Expects a non-null rating, and wraps its geo_point again through the GeoPointPayload
     * constructor.
     */
    public CyclabilityRatingPayload(CyclabilityRating cyclabilityRating) {
        // String.valueOf writes the numeric id as decimal text, so 42 becomes "42".
        // toCyclabilityRating reads it back with Long.parseLong.
        this.id = String.valueOf(cyclabilityRating.id);
        this.osm_id = cyclabilityRating.osmId;
        this.rating = cyclabilityRating.rating;
        this.osm_name = cyclabilityRating.osmName;
        this.osm_type = cyclabilityRating.osmType;
        this.geo_point = new GeoPointPayload(cyclabilityRating.geo_point);
        this.linestring = cyclabilityRating.linestring;
        this.comment = cyclabilityRating.comment;
    }

    /**
     * Needs an id that parses as a long, or Long.parseLong throws NumberFormatException. It also
     * needs a non-null geo_point, whose toGeoPoint result becomes the rating's point.
     */
    public CyclabilityRating toCyclabilityRating() {
        CyclabilityRating cyclabilityRating = new CyclabilityRating();
        cyclabilityRating.id = Long.parseLong(this.id);
        cyclabilityRating.rating = this.rating;
        cyclabilityRating.creator = this.creator;
        cyclabilityRating.created = DateTimePayload.toDateTime(this.created);
        cyclabilityRating.updated = DateTimePayload.toDateTime(this.updated);
        cyclabilityRating.osmId = this.osm_id;
        cyclabilityRating.osmName = this.osm_name;
        cyclabilityRating.osmType = this.osm_type;
        cyclabilityRating.geo_point = this.geo_point.toGeoPoint();
        cyclabilityRating.linestring = this.linestring;
        cyclabilityRating.comment = this.comment;

        return cyclabilityRating;
    }

    @Override
    public String toString() {
        return "CyclabilityRatingPayload{" +
                "osm_id=" + osm_id +
                ", rating=" + rating +
                ", created='" + created + '\'' +
                ", creator='" + creator + '\'' +
                ", updated='" + updated + '\'' +
                ", osm_name='" + osm_name + '\'' +
                ", osm_type='" + osm_type + '\'' +
                ", geo_point=" + geo_point +
                ", linestring='" + linestring + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
