/*
 * Ride model holding a route's descriptive data and its start, end and center points, both as
 * GeoPoint objects and as separate latitude and longitude doubles. It also holds the linked
 * themes, POIs, steps, media and photos, plus the condensed geometry. The has* helpers treat null
 * and empty collections alike, and the photo getters rely on hasPhoto so they return null rather
 * than indexing an empty list. distanceTo picks the nearest known point, toString summarises the
 * geometry as a point count, and getBounds and toGeoAddress turn the ride into engine types.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Ride extends BaseModel implements Serializable {

    // ID
    public long id;

    // Basic data
    public String creator;
    public String reference_id;
    public RideDifficulty difficulty;
    public int distance;
    public int duration;
    public String route_atob;
    public String route_btoa;
    public String description;
    public PublicationStatus publication_status;
    public boolean is_loop;
    public boolean is_highlighted;
    public String url_details;

    // Ride icon
    public String icon;

    // Ride extra data
    public String theme_primary_color;
    public String theme_secondary_color;

    // Area wide
    public AreaWide area_wide;

    // Geo points
    public String geo_point_a_title;
    public GeoPoint geo_point_a;
    public String geo_point_b_title;
    public GeoPoint geo_point_b;
    public GeoPoint geo_point_center;

    // Extras
    public IdList themes;
    public IdList pois;
    public RideStepList steps;
    public MediaList medias;
    public PhotoList photos;

    public GeoMultiLineString geometry_condensed;

    public String title;
    public String title_sanitized;

    public DateTime created;
    public DateTime updated;

    /**
     * Plain coordinate copies kept beside the GeoPoint fields; nothing in this class keeps them in
     * step with geo_point_a, geo_point_b or geo_point_center.
     */
    public double latitude_a;
    public double longitude_a;
    public double latitude_b;
    public double longitude_b;
    public double latitude_center;
    public double longitude_center;

    public boolean hasStep() {
        return steps != null && steps.size() > 0;
    }

    public boolean hasIcon() {
        return !Strings.isNullOrEmpty(this.icon);
    }

    public boolean hasPoi() {
        return pois != null && pois.size() > 0;
    }

    public boolean hasPhoto() {
        return photos != null && photos.size() > 0;
    }

    public boolean hasStart() {
        return geo_point_a != null;
    }

    public boolean hasEnd() {
        return geo_point_b != null;
    }

    /**
     * Only the first photo counts as the main one; the hasPhoto check returns null for a null or
     * empty photo list instead of letting get(0) throw.
     */
    public String getMainPhoto() {
        return this.hasPhoto() ? photos.get(0).url : null;
    }

    public String getMainPhotoThumbnail() {
        return this.hasPhoto() ? photos.get(0).thumbnail : null;
    }

    public double distanceTo(GeoPoint referencePoint) {

        // Each distance starts at Long.MAX_VALUE, widened to double, so a missing point can never
        // win the minimum; with all three points missing the method returns that value, about
        // 9.22e18, not a real distance.
        double distanceToA = Long.MAX_VALUE;
        double distanceToB = Long.MAX_VALUE;
        double distanceToCenter = Long.MAX_VALUE;

        if (this.geo_point_a != null) {
            distanceToA = this.geo_point_a.distanceTo(referencePoint);
        }

        if (this.geo_point_b != null) {
            distanceToB = this.geo_point_b.distanceTo(referencePoint);
        }

        if (this.geo_point_center != null) {
            distanceToCenter = this.geo_point_center.distanceTo(referencePoint);
        }

        // Example: with point A at 120, B missing and the center at 80, min(120, min(MAX_VALUE,
        // 80)) returns 80.
        return Math.min(distanceToA, Math.min(distanceToB, distanceToCenter));
    }


    @Override
    public String toString() {
        // Sums the point counts of every line string so the log shows a count instead of
        // coordinates; a null geometry shows 0 points.
        int nbPoints = 0;
        if (this.geometry_condensed != null) {
            for (GeoLineString geoLineString : this.geometry_condensed) {
                nbPoints += geoLineString.size();
            }
        }
        // A description over 50 characters is cut to its first 50, so an 80-character text prints
        // characters 0 to 49; null, empty and short descriptions print as they are, and the title
        // is labelled type.
        return "Ride{" +
                "id=" + id +
                ", creator='" + creator + '\'' +
                ", reference_id='" + reference_id + '\'' +
                ", difficulty=" + difficulty +
                ", route_atob=" + route_atob +
                ", route_btoa=" + route_btoa +
                ", distance=" + distance +
                ", duration=" + duration +
                ", type='" + title + '\'' +
                ", description='" + (Strings.isNullOrEmpty(this.description) || this.description.length() <= 50 ? this.description : this.description.substring(0, 50)) + '\'' +
                ", publication_status=" + publication_status +
                ", is_loop=" + is_loop +
                ", is_highlighted=" + is_highlighted +
                ", url_details='" + url_details + '\'' +
                ", icon='" + icon + '\'' +
                ", area_wide=" + area_wide +
                ", geo_point_a_title='" + geo_point_a_title + '\'' +
                ", geo_point_a=" + geo_point_a +
                ", geo_point_b_title='" + geo_point_b_title + '\'' +
                ", geo_point_b=" + geo_point_b +
                ", geo_point_center=" + geo_point_center +
                ", themes=" + themes +
                ", pois=" + pois +
                ", steps=" + steps +
                ", medias=" + medias +
                ", photos=" + photos +
                ", theme_primary_color='" + theme_primary_color + '\'' +
                ", theme_secondary_color='" + theme_secondary_color + '\'' +
                ", geometry_condensed=" + nbPoints + " points" +
                '}';
    }

    // Convert MultiLineString to Bounds

    public Bounds getBounds() {
        // Requires geometry_condensed to be non-null, since it is dereferenced directly to get its
        // bounds.
        return new Bounds(this.geometry_condensed.getBounds());
    }

    // Create Address from ride

    public GeoAddress toGeoAddress() {
        // The address uses the ride title and start point, which is null when hasStart is false,
        // and is tagged with this ride's id.
        GeoAddress address = new GeoAddress(this.title, this.geo_point_a);
        address.setIdRide(this.id);

        return address;
    }
}
