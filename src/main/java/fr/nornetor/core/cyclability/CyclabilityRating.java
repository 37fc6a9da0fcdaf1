package fr.nornetor.core.cyclability;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.Reportable;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Represent a cyclability rating for a crossRoad or road.
 * Has a very similar meaning and naming as NorneTor REST API.
 * Contains one important business rule, {@link #isIntersection()} tells if it is an intersection cyclability rating (true case).
 * Can return an intersection representation with {@link #getAsIntersection()}
 * Can return a street representation with {@link #getAsStreet()}
 */
public class CyclabilityRating implements Reportable, Serializable {

    public long id;
    public int rating;
    public String osmType;
    public String osmId;
    public String osmName;
    public String linestring;
    public String comment;
    public String creator;
    public DateTime updated;
    public DateTime created;
    public GeoPoint geo_point;

    @Override
    public String toString() {
        return "CyclabilityRating{" +
                "id=" + id +
                ", rating=" + rating +
                ", osmId='" + osmId + '\'' +
                ", osmName='" + osmName + '\'' +
                ", osmType='" + osmType + '\'' +
                ", location=" + geo_point +
                ", linestring='" + linestring + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
    @Override
    public DateTime getCreated() {
        return created;
    }

    /**
     * Day number and full month name in the default locale, e.g. "5 March". created must be
     * non-null.
     */
    public String getFormattedCreated() {
        return created.toString("d MMMM");
    }

    /**
     * A rating with a null or empty linestring counts as an intersection. Any linestring makes it
     * a street.
     */
    public boolean isIntersection() {
        return Strings.isNullOrEmpty(linestring);
    }

    /**
     * Only id and location are copied. type stays null and streets stays empty, so getName() on
     * the result returns "?".
     */
    public CyclabilityIntersection getAsIntersection() {
        CyclabilityIntersection intersection = new CyclabilityIntersection();
        intersection.id = osmId;
        intersection.location = geo_point;
        return intersection;
    }

    public CyclabilityStreet getAsStreet() {
        CyclabilityStreet street = new CyclabilityStreet();
        street.id = osmId;
        street.name = osmName;
        street.location = geo_point;
        street.linestring = linestring;
        return street;
    }
}
