/*
 * A set of rides described by title, icon, area, colors and condensed geometry, with each ride's
 * place kept as a RideSetComposition entry in rides. Each lookup method scans rides in order for
 * the first entry whose rideId matches and reads only its A-to-B fields. These are the order,
 * whether the previous or next link is non-empty, and that link parsed as a long. A rideId not
 * found in the set gives -1 or false.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class RideSet extends BaseModel implements Serializable {

    // ID
    public long id;

    // General
    public String title;
    public String description;

    // Icon
    public String icon;
    public GeoPoint geoPointIcon;

    // Area wide
    public AreaWide areaWide;

    // Extra properties
    public long distance;

    public String themePrimaryColor;
    public String themeSecondaryColor;

    // Composition
    public RideSetCompositionList rides;

    public IdList ridesId;

    // Geometry
    public GeoMultiLineString geometryCondensed;

    // Status
    public PublicationStatus publicationStatus;

    // Methods

    @Override
    public String toString() {
        return "RideSet{" +
                "type='" + title + '\'' +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", areaWide=" + areaWide +
                ", rides=" + rides +
                '}';
    }

    public boolean hasIcon() {
        return !Strings.isNullOrEmpty(this.icon);
    }

    /**
     * Builds a new Photo from the set's title and icon only; every other Photo field keeps its
     * default.
     */
    public Photo getPhoto() {
        Photo photo = new Photo();
        photo.title = this.title;
        photo.url = this.icon;

        return photo;
    }

    // Method to get order from rideID

    public long getOrderAtoB(long rideId) {

        // Iterates this.rides directly, so this and the other lookups need rides to be non-null.
        for (RideSetComposition composition : this.rides) {
            if (composition.rideId == rideId) {
                return composition.orderAtob;
            }
        }

        // -1 means the ride is not in the set; for example, with compositions for rides 7 and 9,
        // getOrderAtoB(8) returns -1.
        return -1;
    }

    public boolean hasPrevious(long rideId) {

        for (RideSetComposition composition : this.rides) {
            if (composition.rideId == rideId) {
                return !Strings.isNullOrEmpty(composition.rideAtobPrevious);
            }
        }
        return false;
    }

    public boolean hasNext(long rideId) {
        for (RideSetComposition composition : this.rides) {
            if (composition.rideId == rideId) {
                return !Strings.isNullOrEmpty(composition.rideAtobNext);
            }
        }

        return false;
    }

    public long getPreviousRideIdAtoB(long rideId) {

        for (RideSetComposition composition : this.rides) {
            if (composition.rideId == rideId) {
                // Parses the previous link without a check, so callers must confirm hasPrevious
                // first, since Long.parseLong throws on a null or empty string.
                return Long.parseLong(composition.rideAtobPrevious);
            }
        }

        return -1;
    }

    public long getNextRideIdAtoB(long rideId) {

        for (RideSetComposition rideSetComposition : this.rides) {
            if (rideSetComposition.rideId == rideId) {
                // As with the previous link, call hasNext first, because an empty or null
                // rideAtobNext makes Long.parseLong throw.
                return Long.parseLong(rideSetComposition.rideAtobNext);
            }
        }

        return -1;
    }
}
